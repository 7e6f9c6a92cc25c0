/*
 * Binds TransactionsPayFilterFragment's views with ButterKnife. The constructor looks up four
 * checkboxes and a submit button in the inflated source view and assigns them to the fragment's
 * fields. It also routes taps on submit to the fragment's no-argument onClick through a debouncing
 * listener. unbind must be called exactly once after the view is gone: it clears those fields and
 * detaches the listener, so the view tree no longer holds the fragment.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class TransactionsPayFilterFragment_ViewBinding implements Unbinder {
    private TransactionsPayFilterFragment target;

    private View viewTpfSubmit;

    @UiThread
    public TransactionsPayFilterFragment_ViewBinding(final TransactionsPayFilterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view is not a CheckBox. The quoted description is used in that error message.
        target.tpfWx = Utils.findRequiredViewAsType(source, R.id.tpf_wx, "field 'tpfWx'", CheckBox.class);
        target.tpfZfb = Utils.findRequiredViewAsType(source, R.id.tpf_zfb, "field 'tpfZfb'", CheckBox.class);
        target.tpfVip = Utils.findRequiredViewAsType(source, R.id.tpf_vip, "field 'tpfVip'", CheckBox.class);
        target.tpfRecharge = Utils.findRequiredViewAsType(source, R.id.tpf_recharge, "field 'tpfRecharge'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tpf_submit, "field 'tpfSubmit' and method 'onClick'");
        target.tpfSubmit = Utils.castView(view, R.id.tpf_submit, "field 'tpfSubmit'", Button.class);
        // Keeps the raw submit view so unbind can still remove its listener after target.tpfSubmit
        // has been nulled.
        viewTpfSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionsPayFilterFragment target = this.target;
        // Nulling this.target right after the check makes any second unbind fail here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tpfWx = null;
        target.tpfZfb = null;
        target.tpfVip = null;
        target.tpfRecharge = null;
        target.tpfSubmit = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps the fragment reachable.
        viewTpfSubmit.setOnClickListener(null);
        viewTpfSubmit = null;
    }
}
