/*
 * Implements ButterKnife's ViewBinder for VipCardBuyActivity, returning a new
 * VipCardBuyActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardBuyActivity_ViewBinder implements ViewBinder<VipCardBuyActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardBuyActivity target, Object source) {
    return new VipCardBuyActivityBinding<VipCardBuyActivity>(target, finder, source);
  }
}
