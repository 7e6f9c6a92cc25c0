package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardRechargeDetailActivity by returning a new
 * VipCardRechargeDetailActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardRechargeDetailActivity_ViewBinder implements ViewBinder<VipCardRechargeDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardRechargeDetailActivity target,
      Object source) {
    return new VipCardRechargeDetailActivityBinding<VipCardRechargeDetailActivity>(target, finder, source);
  }
}
