/*
 * Wires the modify button of BankcardActivity to modifyBankCard through a debouncing click
 * listener, and removes that listener on unbind. The activity's other views are not bound here;
 * the activity looks them up by id itself.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class BankcardActivity_ViewBinding implements Unbinder {
    private BankcardActivity target;

    private View modifyButtonView;

    @UiThread
    public BankcardActivity_ViewBinding(BankcardActivity target) {
        // Searches the activity's whole decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankcardActivity_ViewBinding(final BankcardActivity target, View source) {
        this.target = target;

        View view;
        // Fails if bc_modify is missing from the view tree, so the layout must contain it.
        view = Utils.findRequiredView(source, R.id.bc_modify, "method 'modifyBankCard'");
        modifyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.modifyBankCard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws; nulling target on the next line makes that so.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listener stops later clicks from calling into the activity.
        modifyButtonView.setOnClickListener(null);
        modifyButtonView = null;
    }
}
