/*
 * Shows the device tips layout in the Dialog_Alert style, and dismisses itself when the close view
 * is tapped.
 */
package com.velritia.panda.module.common.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;

/**
 * 收款设备说明弹层
 */
public class DeviceTipsDialog extends Dialog {

    public DeviceTipsDialog(Context context) {
        super(context, R.style.Dialog_Alert);
    }

    @OnClick(R.id.message_close)
    void onClosedClicked() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_tips);
        // Binding must come after setContentView, because it looks up message_close in the content
        // just set.
        ButterKnife.bind(this);
    }
}
