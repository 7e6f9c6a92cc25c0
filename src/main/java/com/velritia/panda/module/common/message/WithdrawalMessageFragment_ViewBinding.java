/*
 * Looks up the fragment's two annotated views by id and stores them in its fields, using
 * Utils.findRequiredViewAsType for a missing or mistyped view. unbind nulls those fields and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.velritia.panda.module.common.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

public class WithdrawalMessageFragment_ViewBinding implements Unbinder {
  private WithdrawalMessageFragment target;

  @UiThread
  public WithdrawalMessageFragment_ViewBinding(WithdrawalMessageFragment target, View source) {
    this.target = target;

    target.wmRv = Utils.findRequiredViewAsType(source, R.id.wm_rv, "field 'wmRv'", EZRecyclerView.class);
    target.wmRefresh = Utils.findRequiredViewAsType(source, R.id.wm_refresh, "field 'wmRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call fail at the check above.
    this.target = null;

    target.wmRv = null;
    target.wmRefresh = null;
  }
}
