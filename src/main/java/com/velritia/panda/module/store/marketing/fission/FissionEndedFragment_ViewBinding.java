/*
 * ButterKnife binding for FissionEndedFragment: given the inflated fragment view, the constructor
 * puts the required refresh layout and EZRecyclerView into the fragment's fields. unbind nulls
 * both fields and drops the target, and it throws IllegalStateException if it is called a second
 * time.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FissionEndedFragment_ViewBinding implements Unbinder {
  private FissionEndedFragment target;

  @UiThread
  public FissionEndedFragment_ViewBinding(final FissionEndedFragment target, View source) {
    this.target = target;

    target.fwRefresh = Utils.findRequiredViewAsType(source, R.id.fw_refresh, "field 'fwRefresh'", SwipeRefreshLayout.class);
    target.fwRv = Utils.findRequiredViewAsType(source, R.id.fw_rv, "field 'fwRv'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionEndedFragment target = this.target;
    // A null target means unbind has already run; the fragment calls unbind from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwRefresh = null;
    target.fwRv = null;
  }
}
