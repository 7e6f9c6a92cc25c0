/*
 * Connects SettlementFragment's two annotated fields, the recycler view and the refresh layout, to
 * views inside the fragment's inflated layout. unbind nulls them and may be called only once per
 * binding.
 */
package com.velritia.panda.module.common.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

public class SettlementFragment_ViewBinding implements Unbinder {
    private SettlementFragment target;

    /**
     * Each lookup throws if the id is missing in source, or if the view has the wrong class.
     */
    @UiThread
    public SettlementFragment_ViewBinding(SettlementFragment target, View source) {
        this.target = target;

        target.settlementList = Utils.findRequiredViewAsType(source, R.id.settlement_list, "field 'settlementList'", EZRecyclerView.class);
        target.settlementRefresh = Utils.findRequiredViewAsType(source, R.id.settlement_refresh, "field 'settlementRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettlementFragment target = this.target;
        // A second unbind throws IllegalStateException, because target was set to null by the
        // first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.settlementList = null;
        target.settlementRefresh = null;
    }
}
