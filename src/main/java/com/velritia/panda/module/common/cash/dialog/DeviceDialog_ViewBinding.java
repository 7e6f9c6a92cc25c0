/*
 * Binds DeviceDialog's spinner, count label and list fields, and its close handler, to views in
 * the dialog's layout, and releases them in unbind. When only the dialog is given, lookups go
 * through the dialog window's decor view. A missing id raises an exception naming the field or
 * method. The close view is kept so that unbind can detach its listener.
 */
package com.velritia.panda.module.common.cash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class DeviceDialog_ViewBinding implements Unbinder {
    private DeviceDialog target;

    private View view2131297429;

    @UiThread
    public DeviceDialog_ViewBinding(DeviceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDialog_ViewBinding(final DeviceDialog target, View source) {
        this.target = target;

        View view;
        target.spDevices = Utils.findRequiredViewAsType(source, R.id.sp_device_type, "field 'spDevices'", Spinner.class);
        target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.message_close, "method 'onCloseClicked'");
        view2131297429 = view;
        // Debounced, so a quick second tap on close does not call onCloseClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceDialog target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spDevices = null;
        target.tvDeviceNum = null;
        target.rvDevice = null;

        view2131297429.setOnClickListener(null);
        view2131297429 = null;
    }
}
