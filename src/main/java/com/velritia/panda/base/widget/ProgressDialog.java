/*
 * Subclasses the platform ProgressDialog under the same simple name, adding nothing.
 */
package com.velritia.panda.base.widget;

import android.content.Context;

/**
 * 加载中对话框
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
