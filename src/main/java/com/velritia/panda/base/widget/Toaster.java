/*
 * Single static forwarder to ToastUtils.show, giving a short Toast.
 */
package com.velritia.panda.base.widget;

import android.content.Context;

/**
 * 短提示（同 ToastUtils.show）
 */
public class Toaster {

    public static void show(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }
}
