/*
 * Binds the refresh layout and SListView of a CustomerRecordActivity to its fields by ID, starting
 * from the window's decor view unless another root view is passed. unbind nulls both fields and
 * clears target, so a second call throws IllegalStateException instead of running again. A missing
 * or wrongly typed view fails the lookup and names the field.
 */
package com.velritia.panda.module.store.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.selvania.slistview.SListView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CustomerRecordActivity_ViewBinding implements Unbinder {
  private CustomerRecordActivity target;

  @UiThread
  public CustomerRecordActivity_ViewBinding(CustomerRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerRecordActivity_ViewBinding(final CustomerRecordActivity target, View source) {
    this.target = target;

    target.crRefresh = Utils.findRequiredViewAsType(source, R.id.cr_refresh, "field 'crRefresh'", SwipeRefreshLayout.class);
    target.crList = Utils.findRequiredViewAsType(source, R.id.cr_list, "field 'crList'", SListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crRefresh = null;
    target.crList = null;
  }
}
