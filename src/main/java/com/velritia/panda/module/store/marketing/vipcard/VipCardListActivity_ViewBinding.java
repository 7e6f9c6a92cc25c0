/*
 * Binds the RecyclerView field of a VipCardListActivity, either from an explicit root view or from
 * the activity window, and clears it again on unbind.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardListActivity_ViewBinding implements Unbinder {
    private VipCardListActivity target;

    @UiThread
    public VipCardListActivity_ViewBinding(VipCardListActivity vipCardListActivity) {
        // Uses the window's decor view as the search root, so this constructor only finds vcl_rv
        // after the activity has set its content view.
        this(vipCardListActivity, vipCardListActivity.getWindow().getDecorView());
    }

    @UiThread
    public VipCardListActivity_ViewBinding(VipCardListActivity vipCardListActivity, View source) {
        this.target = vipCardListActivity;

        vipCardListActivity.vclRv = Utils.findRequiredViewAsType(source, R.id.vcl_rv, "field 'vclRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCardListActivity vipCardListActivity = this.target;
        // The target is nulled first, so a second unbind reaches the else branch and throws.
        if (vipCardListActivity != null) {
            this.target = null;
            vipCardListActivity.vclRv = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
