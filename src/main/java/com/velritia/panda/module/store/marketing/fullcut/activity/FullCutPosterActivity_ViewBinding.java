/*
 * Fills FullCutPosterActivity's two bound fields by looking up their ids in a source view, which
 * is the window's decor view by default. unbind nulls both fields again and can run only once per
 * binding.
 */
package com.velritia.panda.module.store.marketing.fullcut.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class FullCutPosterActivity_ViewBinding implements Unbinder {
  private FullCutPosterActivity target;

  @UiThread public FullCutPosterActivity_ViewBinding(FullCutPosterActivity target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public FullCutPosterActivity_ViewBinding(FullCutPosterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view.
    target.mViewSave = Utils.findRequiredView(source, R.id.ll_poster, "field 'mViewSave'");
    target.qrcodeImg = Utils.findRequiredViewAsType(source, R.id.qrcode_save_icon, "field 'qrcodeImg'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    FullCutPosterActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSave = null;
    target.qrcodeImg = null;
  }
}
