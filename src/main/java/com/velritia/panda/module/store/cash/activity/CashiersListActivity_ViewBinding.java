/*
 * Binds six CashiersListActivity fields to views found by id under a root view, which is the
 * window decor view by default. It also wires btn_add_cashier, which is both a field and the
 * trigger for addCashier. The button view is kept so that unbind can remove its click listener
 * after the fields are nulled. unbind works once, and a second call throws IllegalStateException.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.slistview.SListView;

public class CashiersListActivity_ViewBinding implements Unbinder {
  private CashiersListActivity target;

  /**
   * Holds the add button so that unbind can detach the listener, which refers to target.
   */
  private View addBtnClickView;

  @UiThread public CashiersListActivity_ViewBinding(CashiersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public CashiersListActivity_ViewBinding(CashiersListActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.cashier_listview, "field 'listView'", SListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.cashier_list_swaplayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.cashier_list_count, "field 'countTv'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'mStoreName'", TextView.class);
    // The view is fetched untyped first because it serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add_cashier, "field 'mBtnAdd' and method 'addCashier'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add_cashier, "field 'mBtnAdd'", Button.class);
    addBtnClickView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps
    // opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCashier();
      }
    });
    target.mLLCashierHeader = Utils.findRequiredViewAsType(source, R.id.ll_cashier_header, "field 'mLLCashierHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    CashiersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeLayout = null;
    target.countTv = null;
    target.mStoreName = null;
    target.mBtnAdd = null;
    target.mLLCashierHeader = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbind.
    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;
  }
}
