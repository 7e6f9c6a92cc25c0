/*
 * Looks up the four text views of the service fee detail screen by id and stores them in the
 * activity's fields. When only the activity is given, the search starts at the window's decor
 * view. unbind sets those fields to null and marks the binding as cleared, so it may run only
 * once.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardServeDetailActivity_ViewBinding implements Unbinder {
  private VipCardServeDetailActivity target;

  @UiThread
  public VipCardServeDetailActivity_ViewBinding(VipCardServeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardServeDetailActivity_ViewBinding(final VipCardServeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when its id is missing from the layout or does
    // not hold a TextView.
    target.vcbdAmount = Utils.findRequiredViewAsType(source, R.id.vcbd_amount, "field 'vcbdAmount'", TextView.class);
    target.vcbdNum = Utils.findRequiredViewAsType(source, R.id.vcbd_num, "field 'vcbdNum'", TextView.class);
    target.vcbdPayType = Utils.findRequiredViewAsType(source, R.id.vcbd_pay_type, "field 'vcbdPayType'", TextView.class);
    target.vcbdTime = Utils.findRequiredViewAsType(source, R.id.vcbd_time, "field 'vcbdTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardServeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcbdAmount = null;
    target.vcbdNum = null;
    target.vcbdPayType = null;
    target.vcbdTime = null;
  }
}
