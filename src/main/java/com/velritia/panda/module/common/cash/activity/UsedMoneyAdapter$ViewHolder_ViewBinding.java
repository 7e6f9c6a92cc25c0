/*
 * Looks up the amount text and delete icon of an amount row by id and stores them on
 * UsedMoneyAdapter.ViewHolder. Unbind later drops both references and may run just once.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class UsedMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UsedMoneyAdapter.ViewHolder target;

    @UiThread
    public UsedMoneyAdapter$ViewHolder_ViewBinding(UsedMoneyAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // row layout must contain both views.
        target.amount = Utils.findRequiredViewAsType(source, R.id.um_amount, "field 'amount'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.um_delete, "field 'delete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedMoneyAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amount = null;
        target.delete = null;
    }
}
