/*
 * Dialog asking the merchant to finish merchant signing. The negative button only closes it. The
 * positive one opens BaseWebViewActivity with a fixed title and the signing URL from wxInfo.
 */
package com.velritia.panda.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.velritia.panda.base.activity.BaseWebViewActivity;
import com.velritia.panda.dao.entity.common.Notice;

/**
 * 微信商户签约提示，“去签约”打开签约页面
 */
public class WxMerchantDialog extends AlertDialog {

    public WxMerchantDialog(final Context context, final Notice.WxInfo wxInfo) {
        super(context);
        setTitle("微信商户签约");
        setMessage("请完成微信商户签约，以免影响收款");
        setButton(BUTTON_NEGATIVE, "稍后", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "去签约", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, BaseWebViewActivity.class);
                intent.putExtra(BaseWebViewActivity.EXTRA_TITLE, "微信商户签约");
                // The URL is read when the button is tapped, not when the dialog is built, and
                // wxInfo must not be null at that point.
                intent.putExtra(BaseWebViewActivity.EXTRA_URL, wxInfo.getSign_url());
                context.startActivity(intent);
            }
        });
    }
}
