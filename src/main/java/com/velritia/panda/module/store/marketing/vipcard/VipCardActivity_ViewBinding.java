/*
 * Connects VipCardActivity's list and pull-to-refresh fields to their views by resource id. It
 * looks them up in the window's decor view unless a source view is given, and unbind sets both
 * fields back to null.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardActivity_ViewBinding implements Unbinder {
    private VipCardActivity target;

    @UiThread
    public VipCardActivity_ViewBinding(VipCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipCardActivity_ViewBinding(VipCardActivity target, View source) {
        this.target = target;

        target.vcList = Utils.findRequiredViewAsType(source, R.id.vc_list, "field 'vcList'", ListView.class);
        target.vcRefresh = Utils.findRequiredViewAsType(source, R.id.vc_refresh, "field 'vcRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCardActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vcList = null;
        target.vcRefresh = null;
    }
}
