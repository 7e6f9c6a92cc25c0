/*
 * Implements ButterKnife's ViewBinder for VipCardBuyDetailActivity, returning a new
 * VipCardBuyDetailActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardBuyDetailActivity_ViewBinder implements ViewBinder<VipCardBuyDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardBuyDetailActivity target, Object source) {
    return new VipCardBuyDetailActivityBinding<VipCardBuyDetailActivity>(target, finder, source);
  }
}
