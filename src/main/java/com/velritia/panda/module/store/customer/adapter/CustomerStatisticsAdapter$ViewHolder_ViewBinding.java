/*
 * Fills the statistics, text and desc fields of a CustomerStatisticsAdapter row holder from views
 * under the row root, and sets them back to null on unbind. statistics is looked up as a plain
 * View, while the other two are checked as TextView. Any missing id throws.
 */
package com.velritia.panda.module.store.customer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomerStatisticsAdapter.ViewHolder target;

    @UiThread
    public CustomerStatisticsAdapter$ViewHolder_ViewBinding(CustomerStatisticsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.statistics = Utils.findRequiredView(source, R.id.customer_statistics, "field 'statistics'");
        target.text = Utils.findRequiredViewAsType(source, R.id.customer_statistics_text, "field 'text'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.customer_statistics_desc, "field 'desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is held in a local so its fields can still be cleared once the binding has
        // dropped its reference; calling unbind again throws.
        CustomerStatisticsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statistics = null;
        target.text = null;
        target.desc = null;
    }
}
