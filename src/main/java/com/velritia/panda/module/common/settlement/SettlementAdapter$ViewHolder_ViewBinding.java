/*
 * Attaches the four text views of a settlement list row to the fields of
 * SettlementAdapter.ViewHolder, and nulls them again on unbind.
 */
package com.velritia.panda.module.common.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class SettlementAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettlementAdapter.ViewHolder target;

    /**
     * Only the two-argument form exists here. A holder has no window to search, so the inflated
     * row view is passed in as the source.
     */
    @UiThread
    public SettlementAdapter$ViewHolder_ViewBinding(SettlementAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view is not a TextView.
        target.settlementDate = Utils.findRequiredViewAsType(source, R.id.settlement_date, "field 'settlementDate'", TextView.class);
        target.settlementDesc = Utils.findRequiredViewAsType(source, R.id.settlement_desc, "field 'settlementDesc'", TextView.class);
        target.settlementStatus = Utils.findRequiredViewAsType(source, R.id.settlement_status, "field 'settlementStatus'", TextView.class);
        target.settlementAmount = Utils.findRequiredViewAsType(source, R.id.settlement_amount, "field 'settlementAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Uses a local copy so the holder's fields can still be cleared after this.target is
        // nulled. Unbinding twice throws.
        SettlementAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.settlementDate = null;
        target.settlementDesc = null;
        target.settlementStatus = null;
        target.settlementAmount = null;
    }
}
