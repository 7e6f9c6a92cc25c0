/*
 * Looks up viewfinder_view in the given view tree and stores it in
 * ScanLoginActivity.viewfinderView; unbind clears that field again.
 */
package com.velritia.panda.module.store.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.module.common.qrcode.view.ViewfinderView;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // When no source view is given, the lookup searches the window's decor view, which holds
    // everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target, View source) {
    this.target = target;

    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanLoginActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewfinderView = null;
  }
}
