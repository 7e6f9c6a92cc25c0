/*
 * Attaches the views of an activity_payee_settings layout to the PayeeSettings fields and routes
 * taps on the device info icon to onDeviceInfoClicked. It clears all of these references when
 * unbound.
 */
package com.velritia.panda.module.common.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class PayeeSettings_ViewBinding implements Unbinder {
    private PayeeSettings target;

    private View ivDeviceInfoView;

    @UiThread
    public PayeeSettings_ViewBinding(PayeeSettings target) {
        // Searches from the activity window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayeeSettings_ViewBinding(final PayeeSettings target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not the expected class. The
        // quoted text names the field in that error.
        target.psPayee = Utils.findRequiredViewAsType(source, R.id.ps_payee, "field 'psPayee'", CheckBox.class);
        target.psDevices = Utils.findRequiredViewAsType(source, R.id.ps_devices, "field 'psDevices'", CheckBox.class);
        target.psPoundage = Utils.findRequiredViewAsType(source, R.id.ps_poundage, "field 'psPoundage'", CheckBox.class);
        target.psQuota = Utils.findRequiredViewAsType(source, R.id.ps_quota, "field 'psQuota'", CheckBox.class);
        target.rlCashier = Utils.findRequiredViewAsType(source, R.id.rl_cashier, "field 'rlCashier'", RelativeLayout.class);
        // Only the info icon gets a listener. The view is kept in a field so unbind can remove the
        // listener later.
        view = Utils.findRequiredView(source, R.id.iv_device_info, "method 'onDeviceInfoClicked'");
        ivDeviceInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeviceInfoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Uses a local copy so the activity's fields can still be cleared after this.target is
        // nulled. The null check rejects a second unbind.
        PayeeSettings target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the field references lets the views be released along with the activity.
        target.psPayee = null;
        target.psDevices = null;
        target.psPoundage = null;
        target.psQuota = null;
        target.rlCashier = null;

        ivDeviceInfoView.setOnClickListener(null);
        ivDeviceInfoView = null;
    }
}
