/*
 * Attaches the six text views of the settlement account layout to the fields of
 * SettlementAccountActivity, and nulls those fields again on unbind. No click handlers are
 * involved.
 */
package com.velritia.panda.module.common.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class SettlementAccountActivity_ViewBinding implements Unbinder {
    private SettlementAccountActivity target;

    @UiThread
    public SettlementAccountActivity_ViewBinding(SettlementAccountActivity target) {
        // Searches from the activity window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementAccountActivity_ViewBinding(SettlementAccountActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView. The quoted name
        // identifies the field in that error.
        target.saAccountType = Utils.findRequiredViewAsType(source, R.id.sa_account_type, "field 'saAccountType'", TextView.class);
        target.saNameLabel = Utils.findRequiredViewAsType(source, R.id.sa_name_label, "field 'saNameLabel'", TextView.class);
        target.saName = Utils.findRequiredViewAsType(source, R.id.sa_name, "field 'saName'", TextView.class);
        target.saBank = Utils.findRequiredViewAsType(source, R.id.sa_bank, "field 'saBank'", TextView.class);
        target.baBankAccount = Utils.findRequiredViewAsType(source, R.id.ba_bank_account, "field 'baBankAccount'", TextView.class);
        target.saBranch = Utils.findRequiredViewAsType(source, R.id.sa_branch, "field 'saBranch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Uses a local copy so the fields can still be cleared once this.target is nulled. A
        // second unbind throws.
        SettlementAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these references frees the views along with the activity.
        target.saAccountType = null;
        target.saNameLabel = null;
        target.saName = null;
        target.saBank = null;
        target.baBankAccount = null;
        target.saBranch = null;
    }
}
