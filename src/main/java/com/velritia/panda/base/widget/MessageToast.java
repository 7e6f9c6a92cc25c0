/*
 * Static forwarders to ToastUtils.showError and showWarning, which both end in the same plain
 * short Toast.
 */
package com.velritia.panda.base.widget;

import android.content.Context;

/**
 * 错误/警告提示（同 ToastUtils）
 */
public class MessageToast {

    public static void showError(Context context, CharSequence text) {
        ToastUtils.showError(context, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        ToastUtils.showWarning(context, text);
    }
}
