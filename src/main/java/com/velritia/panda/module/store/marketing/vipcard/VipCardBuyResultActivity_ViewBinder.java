/*
 * Implements ButterKnife's ViewBinder for VipCardBuyResultActivity, returning a new
 * VipCardBuyResultActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardBuyResultActivity_ViewBinder implements ViewBinder<VipCardBuyResultActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardBuyResultActivity target, Object source) {
    return new VipCardBuyResultActivityBinding<VipCardBuyResultActivity>(target, finder, source);
  }
}
