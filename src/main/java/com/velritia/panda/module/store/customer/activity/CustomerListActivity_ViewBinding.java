/*
 * Binds the refresh layout and recycler view of a CustomerListActivity to its fields by ID, and
 * nulls them on unbind. The one-argument constructor searches from the activity window's decor
 * view, and the two-argument one searches under any given root. Each lookup fails with the quoted
 * field name if the view is missing or of another type, and a second unbind throws.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerListActivity_ViewBinding(final CustomerListActivity target, View source) {
    this.target = target;

    target.clRefresh = Utils.findRequiredViewAsType(source, R.id.cl_refresh, "field 'clRefresh'", SwipeRefreshLayout.class);
    target.clRv = Utils.findRequiredViewAsType(source, R.id.cl_rv, "field 'clRv'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRefresh = null;
    target.clRv = null;
  }
}
