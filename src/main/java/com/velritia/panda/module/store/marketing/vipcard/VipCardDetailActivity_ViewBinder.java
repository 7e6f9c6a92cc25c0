/*
 * Implements ButterKnife's ViewBinder for VipCardDetailActivity, returning a new
 * VipCardDetailActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardDetailActivity_ViewBinder implements ViewBinder<VipCardDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardDetailActivity target, Object source) {
    return new VipCardDetailActivityBinding<VipCardDetailActivity>(target, finder, source);
  }
}
