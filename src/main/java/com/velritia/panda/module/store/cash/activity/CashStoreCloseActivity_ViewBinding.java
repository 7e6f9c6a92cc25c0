/*
 * Wires the store-closed screen's complaint row to userComplaint. unbind removes that listener and
 * clears the binding, throwing if it is called a second time.
 */
package com.velritia.panda.module.store.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashStoreCloseActivity_ViewBinding implements Unbinder {
  private CashStoreCloseActivity target;

  private View complaintView;

  @UiThread
  public CashStoreCloseActivity_ViewBinding(CashStoreCloseActivity activity) {
    // Using the decor view as the root lets the lookup search the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CashStoreCloseActivity_ViewBinding(final CashStoreCloseActivity target, View source) {
    this.target = target;

    View view;
    // Bound only for the click; the activity has no field for this row, so unbind has no field to
    // null.
    view = Utils.findRequiredView(source, R.id.ll_user_complaint, "method 'userComplaint'");
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userComplaint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashStoreCloseActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener frees the row's reference to the activity.
    complaintView.setOnClickListener(null);
    complaintView = null;
  }
}
