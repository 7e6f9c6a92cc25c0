/*
 * Finds the cashier_check checkbox in a cashier row and stores it as the holder's checkBox. Unbind
 * clears it and throws if called a second time.
 */
package com.velritia.panda.module.common.cash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.PandaCheckBox;

public class CashierAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CashierAdapter.ViewHolder target;

    @UiThread
    public CashierAdapter$ViewHolder_ViewBinding(CashierAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws if the row has no view with this id or the view is not a PandaCheckBox.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cashier_check, "field 'checkBox'", PandaCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashierAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
    }
}
