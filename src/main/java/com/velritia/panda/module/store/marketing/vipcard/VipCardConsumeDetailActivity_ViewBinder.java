/*
 * Implements ButterKnife's ViewBinder for VipCardConsumeDetailActivity by returning a new
 * VipCardConsumeDetailActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardConsumeDetailActivity_ViewBinder implements ViewBinder<VipCardConsumeDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardConsumeDetailActivity target, Object source) {
    return new VipCardConsumeDetailActivityBinding<VipCardConsumeDetailActivity>(target, finder, source);
  }
}
