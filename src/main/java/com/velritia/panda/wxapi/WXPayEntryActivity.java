/*
 * Receives the WeChat SDK callbacks delivered to this activity, turns a pay response into a
 * CardServePayEvent(0) on EventBus, and then closes. The intent is handled at creation and again
 * in onNewIntent, so a callback that arrives while the activity still exists is also processed.
 * Every response finishes the activity. Only pay-type responses post the event, whatever their
 * result code.
 */
package com.velritia.panda.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velritia.panda.module.common.event.CardServePayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import pay.WxPayHelper;

/**
 * 微信支付回调, 通知支付页面查询订单
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxPayHelper.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new CardServePayEvent(0));
        }
        // Finishes after any response, including non-pay types.
        finish();
    }
}
