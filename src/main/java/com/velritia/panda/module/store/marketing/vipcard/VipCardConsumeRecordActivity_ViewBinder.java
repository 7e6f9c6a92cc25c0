/*
 * Implements ButterKnife's ViewBinder for VipCardConsumeRecordActivity by returning a new
 * VipCardConsumeRecordActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardConsumeRecordActivity_ViewBinder implements ViewBinder<VipCardConsumeRecordActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardConsumeRecordActivity target, Object source) {
    return new VipCardConsumeRecordActivityBinding<VipCardConsumeRecordActivity>(target, finder, source);
  }
}
