/*
 * Binds the two views of CashierSettingsActivity by id and fails if either is missing or has
 * another type, then clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view.
 */
package com.velritia.panda.module.cashier.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashierSettingsActivity_ViewBinding implements Unbinder {
    private CashierSettingsActivity target;

    @UiThread
    public CashierSettingsActivity_ViewBinding(CashierSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashierSettingsActivity_ViewBinding(CashierSettingsActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cs_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.cs_list, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashierSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind finds it null and throws
        // instead of clearing twice.
        this.target = null;

        target.mRefreshLayout = null;
        target.mListView = null;
    }
}
