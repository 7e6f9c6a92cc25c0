/*
 * ButterKnife binding for VipCardQRCodeActivity: the constructor finds the required discount
 * TextView and QR ImageView, under the window's decor view by default, and writes them into the
 * activity's fields. unbind nulls both fields and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardQRCodeActivity_ViewBinding implements Unbinder {
  private VipCardQRCodeActivity target;

  @UiThread
  public VipCardQRCodeActivity_ViewBinding(VipCardQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardQRCodeActivity_ViewBinding(final VipCardQRCodeActivity target, View source) {
    this.target = target;

    target.vcqDiscount = Utils.findRequiredViewAsType(source, R.id.vcq_discount, "field 'vcqDiscount'", TextView.class);
    target.vcqQrcode = Utils.findRequiredViewAsType(source, R.id.vcq_qrcode, "field 'vcqQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.vcqDiscount = null;
    target.vcqQrcode = null;
  }
}
