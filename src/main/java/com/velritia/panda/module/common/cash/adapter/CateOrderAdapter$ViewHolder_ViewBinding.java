/*
 * Binds the name, quantity and amount text views of an order item row to the ViewHolder. On unbind
 * it sets all three to null so the holder no longer refers to the views.
 */
package com.velritia.panda.module.common.cash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CateOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CateOrderAdapter.ViewHolder target;

    @UiThread
    public CateOrderAdapter$ViewHolder_ViewBinding(CateOrderAdapter.ViewHolder target, View source) {
        this.target = target;
        target.coName = Utils.findRequiredViewAsType(source, R.id.co_name, "field 'coName'", TextView.class);
        target.coNum = Utils.findRequiredViewAsType(source, R.id.co_num, "field 'coNum'", TextView.class);
        // Each lookup throws if its id is missing from the row layout or the view is not a
        // TextView, so a wrong layout fails when the holder is created.
        target.coAmount = Utils.findRequiredViewAsType(source, R.id.co_amount, "field 'coAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CateOrderAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coName = null;
        target.coNum = null;
        target.coAmount = null;
    }
}
