/*
 * Implements ButterKnife's ViewBinder for VipCardListActivity, returning a new
 * VipCardListActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardListActivity_ViewBinder implements ViewBinder<VipCardListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardListActivity target, Object source) {
    return new VipCardListActivityBinding<VipCardListActivity>(target, finder, source);
  }
}
