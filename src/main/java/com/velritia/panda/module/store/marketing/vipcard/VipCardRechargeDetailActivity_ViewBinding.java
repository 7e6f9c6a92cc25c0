/*
 * ButterKnife binding for VipCardRechargeDetailActivity: it looks up seven required TextViews
 * (amount, number, pay type and time, plus the three labels) and assigns them to the activity's
 * fields, by default from the window's decor view. unbind clears the target reference first, then
 * nulls every field, and throws if the bindings have already been cleared.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardRechargeDetailActivity_ViewBinding implements Unbinder {
  private VipCardRechargeDetailActivity target;

  @UiThread
  public VipCardRechargeDetailActivity_ViewBinding(VipCardRechargeDetailActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardRechargeDetailActivity_ViewBinding(final VipCardRechargeDetailActivity target, View source) {
    this.target = target;

    // If an id is missing from the layout, the lookup throws with a message naming the field, so
    // the layout must contain all seven views.
    target.vcbdAmount = Utils.findRequiredViewAsType(source, R.id.vcbd_amount, "field 'vcbdAmount'", TextView.class);
    target.vcbdNumLabel = Utils.findRequiredViewAsType(source, R.id.vcbd_num_label, "field 'vcbdNumLabel'", TextView.class);
    target.vcbdNum = Utils.findRequiredViewAsType(source, R.id.vcbd_num, "field 'vcbdNum'", TextView.class);
    target.vcbdPayTypeLabel = Utils.findRequiredViewAsType(source, R.id.vcbd_pay_type_label, "field 'vcbdPayTypeLabel'", TextView.class);
    target.vcbdPayType = Utils.findRequiredViewAsType(source, R.id.vcbd_pay_type, "field 'vcbdPayType'", TextView.class);
    target.vcbdTimeLabel = Utils.findRequiredViewAsType(source, R.id.vcbd_time_label, "field 'vcbdTimeLabel'", TextView.class);
    target.vcbdTime = Utils.findRequiredViewAsType(source, R.id.vcbd_time, "field 'vcbdTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardRechargeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcbdAmount = null;
    target.vcbdNumLabel = null;
    target.vcbdNum = null;
    target.vcbdPayTypeLabel = null;
    target.vcbdPayType = null;
    target.vcbdTimeLabel = null;
    target.vcbdTime = null;
  }
}
