package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardServePayActivity, returning a new
 * VipCardServePayActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardServePayActivity_ViewBinder implements ViewBinder<VipCardServePayActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardServePayActivity target, Object source) {
    return new VipCardServePayActivityBinding<VipCardServePayActivity>(target, finder, source);
  }
}
