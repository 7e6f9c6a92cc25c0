package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardUserRecordActivity, returning a new
 * VipCardUserRecordActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardUserRecordActivity_ViewBinder implements ViewBinder<VipCardUserRecordActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardUserRecordActivity target, Object source) {
    return new VipCardUserRecordActivityBinding<VipCardUserRecordActivity>(target, finder, source);
  }
}
