/*
 * Implements ButterKnife's ViewBinder for VipCardOpenRecordActivity, returning a new
 * VipCardOpenRecordActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardOpenRecordActivity_ViewBinder implements ViewBinder<VipCardOpenRecordActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardOpenRecordActivity target, Object source) {
    return new VipCardOpenRecordActivityBinding<VipCardOpenRecordActivity>(target, finder, source);
  }
}
