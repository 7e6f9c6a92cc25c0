/*
 * Attaches click listeners to ProtocalListActivity's account and privacy rows, both forwarding the
 * tapped view to its onClick, and removes them on unbind. No fields are set on the activity; the
 * views are kept here only so the listeners can be detached.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class ProtocalListActivity_ViewBinding implements Unbinder {
    private ProtocalListActivity target;
    private View accountView;
    private View privacyView;

    @UiThread
    public ProtocalListActivity_ViewBinding(ProtocalListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtocalListActivity_ViewBinding(final ProtocalListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onClick can tell the two rows apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws because target is already null. Otherwise both listeners are
        // cleared and the references dropped.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.accountView.setOnClickListener(null);
            this.accountView = null;
            this.privacyView.setOnClickListener(null);
            this.privacyView = null;
        }
    }
}
