/*
 * Connects the four buttons of the login-selection layout to LoginSelectFragment's methods through
 * debounced click listeners. No fragment fields are assigned; only the views are kept, so unbind
 * can detach their listeners. Its single constructor takes the source view explicitly and has no
 * decor-view fallback.
 */
package com.velritia.panda.module.common.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class LoginSelectFragment_ViewBinding implements Unbinder {
    private LoginSelectFragment target;

    private View managerView;

    private View cashierView;

    private View financierView;

    private View closeView;

    @UiThread
    public LoginSelectFragment_ViewBinding(final LoginSelectFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.ls_manager, "method 'exManager'");
        managerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.ls_cashier, "method 'exCashier'");
        cashierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exCashier();
            }
        });
        view = Utils.findRequiredView(source, R.id.ls_financier, "method 'exFinancier'");
        financierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exFinancier();
            }
        });
        view = Utils.findRequiredView(source, R.id.ls_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the bindings were already cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only the target reference is dropped, since no fragment fields were bound.
        target = null;


        // Each listener is removed so the views stop referencing the fragment after unbind.
        managerView.setOnClickListener(null);
        managerView = null;
        cashierView.setOnClickListener(null);
        cashierView = null;
        financierView.setOnClickListener(null);
        financierView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
