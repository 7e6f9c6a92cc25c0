/*
 * Connects a device row's name text and status icon to the Holder's tvName and ivStatus fields.
 * Unbind releases both and can run only once per binding.
 */
package com.velritia.panda.module.common.cash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class DeviceSelectAdapter$Holder_ViewBinding implements Unbinder {
    private DeviceSelectAdapter.Holder target;

    @UiThread
    public DeviceSelectAdapter$Holder_ViewBinding(DeviceSelectAdapter.Holder target, View source) {
        this.target = target;
        // Both views must exist with these ids and types, or the lookup throws when the holder is
        // built.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSelectAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivStatus = null;
    }
}
