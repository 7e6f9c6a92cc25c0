/*
 * Dialog that asks the user to complete merchant details and shows the caller's text as its
 * message. "稍后" has no listener and only closes the dialog, while "去完善" starts StoreActivity.
 */
package com.velritia.panda.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.velritia.panda.module.store.user.activity.StoreActivity;

/**
 * 提示完善商户资料的弹窗，“去完善”进入店铺资料页
 */
public class MerchantInfoDialog extends AlertDialog {

    public MerchantInfoDialog(final Context context, String tips) {
        super(context);
        setTitle("完善资料");
        setMessage(tips);
        setButton(BUTTON_NEGATIVE, "稍后", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts the activity from the constructor's context, which is why that parameter
                // is final.
                context.startActivity(new Intent(context, StoreActivity.class));
            }
        });
    }
}
