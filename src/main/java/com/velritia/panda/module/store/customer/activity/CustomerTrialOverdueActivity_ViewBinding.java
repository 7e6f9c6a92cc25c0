/*
 * Connects the cto_pay view of CustomerTrialOverdueActivity to its pay method through a click
 * listener that ignores rapid repeat taps, and removes that link again on unbind. The one-argument
 * constructor searches from the window's decor view, so the activity's content must already be
 * set. unbind is meant to run once; after it the binding holds neither the view nor the activity.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

/**
 *@描述 try 已过期
 */

public class CustomerTrialOverdueActivity_ViewBinding implements Unbinder {
    private CustomerTrialOverdueActivity target;
    private View payView;

    @UiThread
    public CustomerTrialOverdueActivity_ViewBinding(CustomerTrialOverdueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerTrialOverdueActivity_ViewBinding(final CustomerTrialOverdueActivity target, View source) {
        this.target = target;

        View view;
        // Throws if cto_pay is not found under source, with "method 'pay'" in the error message.
        view = Utils.findRequiredView(source, R.id.cto_pay, "method 'pay'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here instead of touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        payView.setOnClickListener(null);
        payView = null;

    }
}
