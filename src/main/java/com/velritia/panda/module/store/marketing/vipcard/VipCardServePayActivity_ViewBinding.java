/*
 * Binds the service fee payment screen. Three text views and the pay button are looked up by id
 * and stored on the activity, and clicks on the button call the activity's pay method. The button
 * is also kept in a field of its own, so unbind can remove its listener before dropping every
 * reference. A second unbind throws.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class VipCardServePayActivity_ViewBinding implements Unbinder {
  private VipCardServePayActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View viewVcspPay;

  @UiThread
  public VipCardServePayActivity_ViewBinding(VipCardServePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardServePayActivity_ViewBinding(final VipCardServePayActivity target, View source) {
    this.target = target;

    View view;
    target.vcspCount = Utils.findRequiredViewAsType(source, R.id.vcsp_count, "field 'vcspCount'", TextView.class);
    target.vcspFee = Utils.findRequiredViewAsType(source, R.id.vcsp_fee, "field 'vcspFee'", TextView.class);
    target.vcspAmount = Utils.findRequiredViewAsType(source, R.id.vcsp_amount, "field 'vcspAmount'", TextView.class);
    // The pay view is found once as a plain View, then cast to Button for the field and reused for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.vcsp_pay, "field 'vcspPay' and method 'pay'");
    target.vcspPay = Utils.castView(view, R.id.vcsp_pay, "field 'vcspPay'", Button.class);
    viewVcspPay = view;
    // DebouncingOnClickListener drops further clicks that arrive in the same main-thread pass, so
    // a fast double tap does not call pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardServePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcspCount = null;
    target.vcspFee = null;
    target.vcspAmount = null;
    target.vcspPay = null;
    viewVcspPay.setOnClickListener(null);
    viewVcspPay = null;
  }
}
