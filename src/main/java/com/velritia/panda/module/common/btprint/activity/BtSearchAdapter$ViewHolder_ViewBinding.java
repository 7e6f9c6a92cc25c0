/*
 * Wires the two views of one Bluetooth search row, the device name text and the connect button,
 * into a BtSearchAdapter.ViewHolder, and clears them again on unbind.
 */
package com.velritia.panda.module.common.btprint.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class BtSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BtSearchAdapter.ViewHolder target;

    @UiThread
    public BtSearchAdapter$ViewHolder_ViewBinding(BtSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.btp_name, "field 'name'", TextView.class);
        target.connect = Utils.findRequiredViewAsType(source, R.id.btp_connect, "field 'connect'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BtSearchAdapter.ViewHolder target = this.target;
        // Unbinding is allowed only once: the first call nulls the stored target, so a second call
        // reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.connect = null;
    }
}
