package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for VipCardPayRecordActivity, returning a new
 * VipCardPayRecordActivityBinding made from the target, finder and source as the Unbinder.
 */
public final class VipCardPayRecordActivity_ViewBinder implements ViewBinder<VipCardPayRecordActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardPayRecordActivity target, Object source) {
    return new VipCardPayRecordActivityBinding<VipCardPayRecordActivity>(target, finder, source);
  }
}
