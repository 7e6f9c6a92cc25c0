/*
 * Binds WebContentFragment's prompt text and web view into its fields, and routes clicks on the
 * buy button to target.buy(). unbind clears the fields, removes the click listener and drops the
 * button reference.
 */
package com.velritia.panda.module.common.btprint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseWebView;

public class WebContentFragment_ViewBinding implements Unbinder {
    private WebContentFragment target;

    /**
     * The buy button is kept in this field so that unbind can remove the click listener it set.
     */
    private View buyView;

    @UiThread
    public WebContentFragment_ViewBinding(final WebContentFragment target, View source) {
        this.target = target;

        target.mTVPrompt = Utils.findRequiredViewAsType(source, R.id.wc_prompt, "field 'mTVPrompt'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wc_bwv, "field 'mWebView'", BaseWebView.class);
        View view;
        // The lookup is labelled "method 'buy'" because this view is needed only for its click
        // handler, not as a field of the fragment.
        buyView = view = Utils.findRequiredView(source, R.id.wc_buy, "method 'buy'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap calls buy
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.buy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVPrompt = null;
        target.mWebView = null;

        // Removing the listener means the button no longer holds a reference to the unbound
        // fragment.
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
