/*
 * Binds FatherLoginFragment to its layout. The phone, code and get-code views fill its fields, and
 * five clickable views (get code, submit, terms, privacy and password login) get debounced
 * listeners that call the matching fragment methods. Each clickable view is kept in its own field,
 * so unbind can detach its listener after clearing the fragment's fields.
 */
package com.velritia.panda.module.store.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FatherLoginFragment_ViewBinding implements Unbinder {
    private FatherLoginFragment target;

    /**
     * These five references exist so unbind can remove the listeners. The submit, terms, privacy
     * and password-login views have no field in the fragment.
     */
    private View getVerifyView;
    private View submitView;
    private View termsView;
    private View privacyView;
    private View pwdLoginView;

    @UiThread
    public FatherLoginFragment_ViewBinding(final FatherLoginFragment target, View source) {
        this.target = target;

        View view;
        target.mETPhone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'mETPhone'",
            EditText.class);
        target.mETCode = Utils.findRequiredViewAsType(source, R.id.fl_verify, "field 'mETCode'",
            EditText.class);
        // One lookup serves both the mTVGetCode field and the getVerify listener; castView then
        // checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.fl_get_verify, "field 'mTVGetCode' and method 'getVerify'");
        target.mTVGetCode = Utils.castView(view, R.id.fl_get_verify, "field 'mTVGetCode'",
            TextView.class);
        getVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVerify();
            }
        });
        // Fails at once if fl_submit is missing, because the click method needs the view even
        // though no field holds it.
        view = Utils.findRequiredView(source, R.id.fl_submit, "method 'exSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_terms, "method 'flTerms'");
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.flTerms();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_privacy, "method 'flPrivacy'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.flPrivacy();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onPwdClicked'");
        pwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPwdClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FatherLoginFragment target = this.target;
        // A second unbind throws instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETPhone = null;
        target.mETCode = null;
        target.mTVGetCode = null;

        // Each listener is cleared, so a late tap cannot call into a fragment whose view fields
        // are now null.
        getVerifyView.setOnClickListener(null);
        getVerifyView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        pwdLoginView.setOnClickListener(null);
        pwdLoginView = null;
    }
}
