/*
 * Connects TransactionsActivity's refresh layout, list and root frame to its fields, and forwards
 * list item clicks to onItemClick with all four arguments unchanged. The position passed on still
 * includes header rows. unbind clears the three fields and the item listener once, and a second
 * call throws.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.slistview.SListView;

public class TransactionsActivity_ViewBinding implements Unbinder {
    private TransactionsActivity target;

    @UiThread
    public TransactionsActivity_ViewBinding(TransactionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionsActivity_ViewBinding(TransactionsActivity target, View source) {
        this.target = target;

        target.tRefresh = Utils.findRequiredViewAsType(source, R.id.t_refresh, "field 'tRefresh'", SwipeRefreshLayout.class);
        // The list is fetched as a plain View, so the same instance can be cast for tLv and also
        // given the item listener.
        View view = Utils.findRequiredView(source, R.id.t_lv, "field 'tLv' and method 'onItemClick'");
        target.tLv = Utils.castView(view, R.id.t_lv, "field 'tLv'", SListView.class);
        // Saved in the binding because unbind nulls target.tLv before it removes the item
        // listener.
        listItemView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.activityTransactions = Utils.findRequiredViewAsType(source, R.id.activity_transactions, "field 'activityTransactions'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionsActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tRefresh = null;
        target.tLv = null;
        target.activityTransactions = null;

        ((AdapterView<?>) listItemView).setOnItemClickListener(null);
        // Dropped after its listener is cleared, so the binding holds no view references once
        // unbound.
        listItemView = null;
    }

    private View listItemView;
}
