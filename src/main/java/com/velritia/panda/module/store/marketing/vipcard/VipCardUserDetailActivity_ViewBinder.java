package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardUserDetailActivity, returning a new
 * VipCardUserDetailActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardUserDetailActivity_ViewBinder implements ViewBinder<VipCardUserDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardUserDetailActivity target, Object source) {
    return new VipCardUserDetailActivityBinding<VipCardUserDetailActivity>(target, finder, source);
  }
}
