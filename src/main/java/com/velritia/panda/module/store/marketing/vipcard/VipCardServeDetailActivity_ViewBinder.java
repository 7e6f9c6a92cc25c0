package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardServeDetailActivity, returning a new
 * VipCardServeDetailActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardServeDetailActivity_ViewBinder implements ViewBinder<VipCardServeDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardServeDetailActivity target, Object source) {
    return new VipCardServeDetailActivityBinding<VipCardServeDetailActivity>(target, finder, source);
  }
}
