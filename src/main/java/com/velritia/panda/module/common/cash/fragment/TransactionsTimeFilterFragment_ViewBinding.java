/*
 * Binds TransactionsTimeFilterFragment's start-time label, end-time label and submit button with
 * ButterKnife. It stores them in the fragment's fields and sends clicks on all three to the
 * fragment's single onClick(View), which dispatches by view id. Each view is also kept in this
 * object so unbind can detach its listener after the fragment's fields are cleared.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class TransactionsTimeFilterFragment_ViewBinding implements Unbinder {
    private TransactionsTimeFilterFragment target;

    private View viewTtfSTime;
    private View viewTtfETime;
    private View viewTtfSubmit;

    @UiThread
    public TransactionsTimeFilterFragment_ViewBinding(final TransactionsTimeFilterFragment target, View source) {
        this.target = target;

        View view;
        // The local view is reused for each lookup, so every view is copied into its own field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ttf_s_time, "field 'ttfSTime' and method 'onClick'");
        target.ttfSTime = Utils.castView(view, R.id.ttf_s_time, "field 'ttfSTime'", TextView.class);
        viewTtfSTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v on lets the fragment's onClick tell the three views apart by getId().
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ttf_e_time, "field 'ttfETime' and method 'onClick'");
        target.ttfETime = Utils.castView(view, R.id.ttf_e_time, "field 'ttfETime'", TextView.class);
        viewTtfETime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ttf_submit, "field 'ttfSubmit' and method 'onClick'");
        target.ttfSubmit = Utils.castView(view, R.id.ttf_submit, "field 'ttfSubmit'", Button.class);
        viewTtfSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionsTimeFilterFragment target = this.target;
        // Nulling this.target first means a second unbind throws instead of working on cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttfSTime = null;
        target.ttfETime = null;
        target.ttfSubmit = null;

        // Listeners are removed through the fields kept here, because the fragment's own
        // references were nulled just above.
        viewTtfSTime.setOnClickListener(null);
        viewTtfSTime = null;
        viewTtfETime.setOnClickListener(null);
        viewTtfETime = null;
        viewTtfSubmit.setOnClickListener(null);
        viewTtfSubmit = null;
    }
}
