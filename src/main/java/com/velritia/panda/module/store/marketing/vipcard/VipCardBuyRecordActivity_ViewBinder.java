/*
 * Implements ButterKnife's ViewBinder for VipCardBuyRecordActivity, returning a new
 * VipCardBuyRecordActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardBuyRecordActivity_ViewBinder implements ViewBinder<VipCardBuyRecordActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardBuyRecordActivity target, Object source) {
    return new VipCardBuyRecordActivityBinding<VipCardBuyRecordActivity>(target, finder, source);
  }
}
