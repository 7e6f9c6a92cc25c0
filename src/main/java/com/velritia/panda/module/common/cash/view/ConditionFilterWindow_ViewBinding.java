/*
 * Binds ConditionFilterWindow's search-condition bar, four tab labels and four filter panels with
 * ButterKnife, storing them in the window's fields. Each tab label gets a debouncing click
 * listener that calls the matching select method. The label views are also kept in this object so
 * unbind can detach those listeners. unbind clears every bound field, then removes the four
 * listeners, and it throws if called a second time.
 */
package com.velritia.panda.module.common.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class ConditionFilterWindow_ViewBinding implements Unbinder {
    private ConditionFilterWindow target;

    private View viewStoreFilter;
    private View viewDateFilter;
    private View viewJobFilter;
    private View viewPayFilter;

    @UiThread
    public ConditionFilterWindow_ViewBinding(final ConditionFilterWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // the wrong type, so the layout must contain every one of these ids.
        target.mLLSearchCondition = Utils.findRequiredViewAsType(source, R.id.ll_search_condition, "field 'mLLSearchCondition'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.store_filter, "field 'mTxtStoreFilter' and method 'selectStore'");
        target.mTxtStoreFilter = Utils.castView(view, R.id.store_filter, "field 'mTxtStoreFilter'", TextView.class);
        viewStoreFilter = view;
        // The debouncing listener drops further clicks until the main thread has run its queued
        // re-enable, so a fast double tap calls selectStore only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectStore();
            }
        });
        view = Utils.findRequiredView(source, R.id.date_filter, "field 'mTxtDateFilter' and method 'selectDate'");
        target.mTxtDateFilter = Utils.castView(view, R.id.date_filter, "field 'mTxtDateFilter'", TextView.class);
        viewDateFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.job_filter, "field 'mTxtJobFilter' and method 'selectJob'");
        target.mTxtJobFilter = Utils.castView(view, R.id.job_filter, "field 'mTxtJobFilter'", TextView.class);
        viewJobFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectJob();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_filter, "field 'mTxtPayFilter' and method 'selectPay'");
        target.mTxtPayFilter = Utils.castView(view, R.id.pay_filter, "field 'mTxtPayFilter'", TextView.class);
        viewPayFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPay();
            }
        });
        // The panels are cast to DateFilterView, JobFilterView and PayFilterView, so the layout
        // must declare those exact view types for these ids.
        target.mStoreList = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mStoreList'", ListView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_filter_view, "field 'mDateView'", DateFilterView.class);
        target.mJobView = Utils.findRequiredViewAsType(source, R.id.job_filter_view, "field 'mJobView'", JobFilterView.class);
        target.mPayView = Utils.findRequiredViewAsType(source, R.id.pay_filter_view, "field 'mPayView'", PayFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConditionFilterWindow target = this.target;
        // Nulling this.target before clearing makes a repeated unbind fail this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLSearchCondition = null;
        target.mTxtStoreFilter = null;
        target.mTxtDateFilter = null;
        target.mTxtJobFilter = null;
        target.mTxtPayFilter = null;
        target.mStoreList = null;
        target.mDateView = null;
        target.mJobView = null;
        target.mPayView = null;

        // Listeners are detached through the label views kept here, because the window's own label
        // fields were nulled above.
        viewStoreFilter.setOnClickListener(null);
        viewStoreFilter = null;
        viewDateFilter.setOnClickListener(null);
        viewDateFilter = null;
        viewJobFilter.setOnClickListener(null);
        viewJobFilter = null;
        viewPayFilter.setOnClickListener(null);
        viewPayFilter = null;
    }
}
