/*
 * ButterKnife binding for FissionDataListActivity: the constructor looks up the required ListView
 * with id fdl_list and stores it in the activity's fdlList field. unbind clears that field and
 * drops its reference to the activity, and a second call to unbind throws IllegalStateException.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FissionDataListActivity_ViewBinding implements Unbinder {
  private FissionDataListActivity target;

  @UiThread
  public FissionDataListActivity_ViewBinding(FissionDataListActivity target) {
    // The lookup runs against the window's decor view, so the layout holding fdl_list has to be
    // set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FissionDataListActivity_ViewBinding(final FissionDataListActivity target, View source) {
    this.target = target;

    target.fdlList = Utils.findRequiredViewAsType(source, R.id.fdl_list, "field 'fdlList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionDataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fdlList = null;
  }
}
