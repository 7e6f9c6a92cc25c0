/*
 * Connects the close control in a DeviceTipsDialog layout to the dialog's onClosedClicked handler,
 * and removes that listener again on unbind.
 */
package com.velritia.panda.module.common.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class DeviceTipsDialog_ViewBinding implements Unbinder {
    private DeviceTipsDialog target;

    private View messageCloseView;

    @UiThread
    public DeviceTipsDialog_ViewBinding(DeviceTipsDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content must already be
        // set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceTipsDialog_ViewBinding(final DeviceTipsDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no message_close view. The string names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.message_close, "method 'onClosedClicked'");
        messageCloseView = view;
        // Uses ButterKnife's debouncing listener, so rapid repeat taps do not each reach the
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClosedClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first lets a second unbind be detected and rejected with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        messageCloseView.setOnClickListener(null);
        messageCloseView = null;
    }
}
