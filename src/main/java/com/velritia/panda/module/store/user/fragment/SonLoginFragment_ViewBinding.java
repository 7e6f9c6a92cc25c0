/*
 * Connects SonLoginFragment to its inflated layout. The constructor assigns the name and password
 * fields and attaches debounced click listeners that call exSubmit, flTerms and flPrivacy. Each
 * clickable view is kept so that unbind can detach its listener and release the fragment and view
 * references, and a second unbind throws.
 */
package com.velritia.panda.module.store.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class SonLoginFragment_ViewBinding implements Unbinder {
    /**
     * This becomes null in unbind and acts as the marker that the bindings are already cleared.
     */
    private SonLoginFragment target;

    private View submitView;
    private View termsView;
    private View privacyView;

    @UiThread
    public SonLoginFragment_ViewBinding(final SonLoginFragment target, View source) {
        this.target = target;

        View view;
        // The string names the field so that a missing view, or one of the wrong type, gives a
        // readable error instead of a null field.
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.sl_name, "field 'mTVName'", TextView.class);
        target.mTVPwd = Utils.findRequiredViewAsType(source, R.id.sl_pwd, "field 'mTVPwd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sl_submit, "method 'exSubmit'");
        submitView = view;
        // The debouncing listener drops repeat clicks that arrive too soon, so a quick double tap
        // on submit does not start two logins.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        SonLoginFragment target = this.target;
        // Calling unbind a second time fails here instead of dereferencing the nulled views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields and listeners drops every reference between the views and the
        // fragment, so neither keeps the other alive after unbind.
        target.mTVName = null;
        target.mTVPwd = null;

        submitView.setOnClickListener(null);
        submitView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
