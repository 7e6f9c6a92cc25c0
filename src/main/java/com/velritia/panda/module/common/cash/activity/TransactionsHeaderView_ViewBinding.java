/*
 * Binds the transaction list header's views to fields of TransactionsHeaderView and routes the
 * reset-time and export buttons to its handlers through debouncing click listeners. Every lookup
 * is required, so the header layout must already be inflated under source, or construction fails
 * with an exception quoting the field description. unbind nulls each field once and detaches both
 * listeners, and a second call throws.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class TransactionsHeaderView_ViewBinding implements Unbinder {
    private TransactionsHeaderView target;

    /**
     * Held apart from target.tTimeAll and target.tExport so the listeners can still be removed
     * after unbind nulls those fields.
     */
    private View tTimeAllView;
    private View tExportView;

    @UiThread
    public TransactionsHeaderView_ViewBinding(TransactionsHeaderView target, View source) {
        this.target = target;

        View view;
        // Each lookup searches source by id and casts to the given class. The quoted text appears
        // only in the error raised when the view is absent or of another type.
        target.tAmount = Utils.findRequiredViewAsType(source, R.id.t_amount, "field 'tAmount'", TextView.class);
        target.tSl = Utils.findRequiredViewAsType(source, R.id.t_sl, "field 'tSl'", ImageView.class);
        target.tTotal = Utils.findRequiredViewAsType(source, R.id.t_total, "field 'tTotal'", TextView.class);
        target.tTimeBucket = Utils.findRequiredViewAsType(source, R.id.t_time_bucket, "field 'tTimeBucket'", TextView.class);
        // Looked up as a plain View first, so one instance becomes the tTimeAll field and also
        // receives the reset handler.
        view = Utils.findRequiredView(source, R.id.t_time_all, "field 'tTimeAll' and method 'tTimeAllOnClicked'");
        target.tTimeAll = Utils.castView(view, R.id.t_time_all, "field 'tTimeAll'", TextView.class);
        tTimeAllView = view;
        // Debouncing drops rapid repeat taps, so one tap triggers a single reset and reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tTimeAllOnClicked();
            }
        });
        // Same pattern for export: one view serves as the tExport field and as the source of
        // tExportOnClicked.
        view = Utils.findRequiredView(source, R.id.t_export, "field 'tExport' and method 'tExportOnClicked'");
        target.tExport = Utils.castView(view, R.id.t_export, "field 'tExport'", TextView.class);
        tExportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tExportOnClicked();
            }
        });
        target.tStoreName = Utils.findRequiredViewAsType(source, R.id.t_store_name, "field 'tStoreName'", TextView.class);
        target.tUpdatePrompt = Utils.findRequiredViewAsType(source, R.id.t_update_prompt, "field 'tUpdatePrompt'", TextView.class);
        target.tStoreTime = Utils.findRequiredViewAsType(source, R.id.t_store_time, "field 'tStoreTime'", TextView.class);
        target.tCondition = Utils.findRequiredViewAsType(source, R.id.t_condition, "field 'tCondition'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionsHeaderView target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call is caught by the guard above.
        this.target = null;

        target.tAmount = null;
        target.tSl = null;
        target.tTotal = null;
        target.tTimeBucket = null;
        target.tTimeAll = null;
        target.tExport = null;
        target.tStoreName = null;
        target.tUpdatePrompt = null;
        target.tStoreTime = null;
        target.tCondition = null;

        // Listeners are detached through the saved views, since the matching fields on target were
        // nulled above.
        tTimeAllView.setOnClickListener(null);
        tTimeAllView = null;
        tExportView.setOnClickListener(null);
        tExportView = null;
    }
}
