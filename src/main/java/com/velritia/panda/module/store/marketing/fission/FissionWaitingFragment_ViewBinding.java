/*
 * Finds FissionWaitingFragment's recycler view and refresh layout under the given root and stores
 * them in its fields. unbind nulls them and throws if it is called a second time. Both lookups are
 * required, so the fragment's layout must contain both ids.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

public class FissionWaitingFragment_ViewBinding implements Unbinder {
  private FissionWaitingFragment target;

  /**
   * No click listeners are set, so unbind has nothing to detach.
   */
  @UiThread
  public FissionWaitingFragment_ViewBinding(FissionWaitingFragment target, View source) {
    this.target = target;

    target.fwRv = Utils.findRequiredViewAsType(source, R.id.fw_rv, "field 'fwRv'", EZRecyclerView.class);
    target.fwRefresh = Utils.findRequiredViewAsType(source, R.id.fw_refresh, "field 'fwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionWaitingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwRv = null;
    target.fwRefresh = null;
  }
}
