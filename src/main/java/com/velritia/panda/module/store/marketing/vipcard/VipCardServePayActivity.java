/*
 * Lets the store pay the vip card service fee and then checks the payment with the server. The
 * card count, amount and per-card fee arrive as intent extras and are shown on screen. Tapping pay
 * asks VipCardApi for a prepaid order, passes its fields to WxPayHelper and keeps the returned
 * out_trade_no. The result of the payment arrives as a CardServePayEvent on the default EventBus,
 * registered in onCreate and unregistered in onDestroy. An event of type 0 calls queryOrder, which
 * checks that stored order and, on SUCCESS, finishes with result code 241.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.module.common.event.CardServePayEvent;

import de.greenrobot.event.EventBus;

import pay.WxPayHelper;

import java.text.MessageFormat;

/**
 * 支付会员卡服务费, 支付后方可提现
 */
public class VipCardServePayActivity extends BaseActivity {

    @BindView(R.id.vcsp_count)
    TextView vcspCount;
    @BindView(R.id.vcsp_fee)
    TextView vcspFee;
    @BindView(R.id.vcsp_amount)
    TextView vcspAmount;
    @BindView(R.id.vcsp_pay)
    Button vcspPay;

    /**
     * Count and amount are kept in fields because pay sends them to prepareMakeCard.
     */
    private int cardCount;
    private float cardAmount;
    /**
     * Set only after prepareMakeCard succeeds; queryOrder sends this value, so pay has to run
     * first.
     */
    private String outTradeNo;  /** 流水号 */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_serve_pay);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the activity receives events only
        // while it exists.
        EventBus.getDefault().register(this);
        setTitleWithBack("支付会员卡服务费");

        cardCount = getIntent().getIntExtra("card_count", 0);
        cardAmount = getIntent().getFloatExtra("card_amount", 0);
        // The per-card fee is only displayed, so it stays a local variable.
        float cardFee = getIntent().getFloatExtra("card_fee", 0);
        vcspCount.setText(MessageFormat.format("{0} 张会员卡", cardCount));
        vcspFee.setText(MessageFormat.format("{0}元/张", cardFee));
        vcspAmount.setText(StringUtils.formatFloat(cardAmount));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by its onEvent name; events of any type other than 0 are ignored.
     */
    public void onEvent(CardServePayEvent event) {
        if (event.getEventType() == 0) {
            queryOrder();
        }
    }

    // 预生成服务费订单并调起支付
    @OnClick(R.id.vcsp_pay)
    public void pay() {
        new VipCardApi(this).prepareMakeCard(cardCount, cardAmount, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                new WxPayHelper(VipCardServePayActivity.this)
                        .startPay(data.getString("mch_id"), data.getString("prepay_id"), data.getString("nonce_str"));
                // Stored after startPay is called, so the later queryOrder checks this same order.
                outTradeNo = data.getString("out_trade_no");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    // 查询服务费订单支付状态
    private void queryOrder() {
        MRequestParams params = new MRequestParams();
        params.putApiType("card_serve_order_query");
        params.put("out_trade_no", outTradeNo);
        getHttpClient().postSigned(this, params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                String tradeState = response.getJSONObject("data").getString("trade_state");
                if ("SUCCESS".equals(tradeState)) {
                    ToastUtils.showSuccess(VipCardServePayActivity.this, "支付成功");
                    // Result code 241 goes back to the caller only when the trade state is
                    // SUCCESS.
                    setResult(241);
                    finish();
                } else {
                    // Any other trade state shows a message and keeps the screen open.
                    ToastUtils.showMessage(VipCardServePayActivity.this, "未支付成功");
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
