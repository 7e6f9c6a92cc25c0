package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardTermsActivity, returning a new
 * VipCardTermsActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardTermsActivity_ViewBinder implements ViewBinder<VipCardTermsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardTermsActivity target, Object source) {
    return new VipCardTermsActivityBinding<VipCardTermsActivity>(target, finder, source);
  }
}
