package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardRechargeRecordActivity by returning a new
 * VipCardRechargeRecordActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardRechargeRecordActivity_ViewBinder implements ViewBinder<VipCardRechargeRecordActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardRechargeRecordActivity target,
      Object source) {
    return new VipCardRechargeRecordActivityBinding<VipCardRechargeRecordActivity>(target, finder, source);
  }
}
