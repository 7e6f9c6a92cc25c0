/*
 * Binds CashOutSuccessActivity's three text fields to their layout views by id and clears them on
 * unbind. There are no click handlers, so only the target is kept.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashOutSuccessActivity_ViewBinding implements Unbinder {
  private CashOutSuccessActivity target;

  @UiThread
  public CashOutSuccessActivity_ViewBinding(CashOutSuccessActivity target) {
    // Searches from the decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutSuccessActivity_ViewBinding(CashOutSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.mTVMoney = Utils.findRequiredViewAsType(source, R.id.ss_money, "field 'mTVMoney'", TextView.class);
    target.mTVTradingFee = Utils.findRequiredViewAsType(source, R.id.ss_trading_fee, "field 'mTVTradingFee'", TextView.class);
    target.mTVTime = Utils.findRequiredViewAsType(source, R.id.ss_time, "field 'mTVTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutSuccessActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVMoney = null;
    target.mTVTradingFee = null;
    target.mTVTime = null;
  }
}
