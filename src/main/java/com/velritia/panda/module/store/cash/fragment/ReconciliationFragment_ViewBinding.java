/*
 * Binds ReconciliationFragment's transaction list and refresh layout by id. List item clicks are
 * forwarded to onListTransactionItemClicked with all four arguments unchanged, including the
 * header's position 0. unbind clears the fields and the click listener, and throws if called a
 * second time.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.slistview.SListView;

public class ReconciliationFragment_ViewBinding implements Unbinder {
  private ReconciliationFragment target;

  /**
   * Kept so that unbind can remove the item click listener set here.
   */
  private View listView;

  @UiThread
  public ReconciliationFragment_ViewBinding(final ReconciliationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_transaction, "field 'mTransactionListView' and method 'onListTransactionItemClicked'");
    target.mTransactionListView = Utils.castView(view, R.id.list_transaction, "field 'mTransactionListView'", SListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onListTransactionItemClicked(p0, p1, p2, p3);
      }
    });
    // Like the list lookup, this throws at bind time if the id is missing or the view is not a
    // SwipeRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cash_list_swaplayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconciliationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mTransactionListView = null;
    target.mRefreshLayout = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
