/*
 * ButterKnife binding for FissionFaceValueActivity: it looks up the required ListView with id
 * ffv_list and stores it in ffvList, searching the window's decor view by default. unbind nulls
 * that field and the target, and it throws if the bindings have already been cleared.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FissionFaceValueActivity_ViewBinding implements Unbinder {
  private FissionFaceValueActivity target;

  @UiThread
  public FissionFaceValueActivity_ViewBinding(FissionFaceValueActivity target) {
    // The decor view spans the whole window, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FissionFaceValueActivity_ViewBinding(final FissionFaceValueActivity target, View source) {
    this.target = target;

    target.ffvList = Utils.findRequiredViewAsType(source, R.id.ffv_list, "field 'ffvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionFaceValueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ffvList = null;
  }
}
