/*
 * Fixed-text dialog asking the user to allow the app to run in the background, so that payment
 * notifications and voice announcements arrive on time. The negative button only closes it, and
 * the positive one opens BgProcessOptimizeActivity from the constructor's context.
 */
package com.velritia.panda.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.velritia.panda.module.store.user.activity.BgProcessOptimizeActivity;

/**
 * 首次安装提示：设置后台运行权限，保证收款语音播报
 */
public class ProcessOptimizeDialog extends AlertDialog {

    public ProcessOptimizeDialog(final Context context) {
        super(context);
        setTitle("后台运行设置");
        setMessage("为保证及时收到收款通知和语音播报，请允许应用在后台运行");
        setButton(BUTTON_NEGATIVE, "稍后", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(context, BgProcessOptimizeActivity.class));
            }
        });
    }
}
