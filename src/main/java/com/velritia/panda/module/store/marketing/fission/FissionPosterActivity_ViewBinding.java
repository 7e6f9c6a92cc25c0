/*
 * ButterKnife binding for FissionPosterActivity: it puts the required poster container ll_poster
 * into mViewSave and the QR ImageView into qrcodeImg, searching the window's decor view by
 * default. unbind nulls both fields and the target, and a repeated call throws
 * IllegalStateException.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FissionPosterActivity_ViewBinding implements Unbinder {
  private FissionPosterActivity target;

  @UiThread
  public FissionPosterActivity_ViewBinding(FissionPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FissionPosterActivity_ViewBinding(final FissionPosterActivity target, View source) {
    this.target = target;

    // Typed as a plain View, so any view class at ll_poster passes the type check.
    target.mViewSave = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'mViewSave'", View.class);
    target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_save_icon, "field 'qrcodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FissionPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSave = null;
    target.qrcodeImg = null;
  }
}
