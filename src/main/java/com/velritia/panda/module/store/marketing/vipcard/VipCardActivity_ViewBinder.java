/*
 * Implements ButterKnife's ViewBinder for VipCardActivity by returning a new ActivityBinding,
 * built from the target, finder and source, as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardActivity_ViewBinder implements ViewBinder<VipCardActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardActivity target, Object source) {
    return new ActivityBinding<VipCardActivity>(target, finder, source);
  }
}
