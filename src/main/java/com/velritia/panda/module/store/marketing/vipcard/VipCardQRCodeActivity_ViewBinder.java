package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardQRCodeActivity, returning a new
 * VipCardQRCodeActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardQRCodeActivity_ViewBinder implements ViewBinder<VipCardQRCodeActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardQRCodeActivity target, Object source) {
    return new VipCardQRCodeActivityBinding<VipCardQRCodeActivity>(target, finder, source);
  }
}
