/*
 * Implements ButterKnife's ViewBinder for VipCardGuideActivity, returning a new
 * VipCardGuideActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardGuideActivity_ViewBinder implements ViewBinder<VipCardGuideActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardGuideActivity target, Object source) {
    return new VipCardGuideActivityBinding<VipCardGuideActivity>(target, finder, source);
  }
}
