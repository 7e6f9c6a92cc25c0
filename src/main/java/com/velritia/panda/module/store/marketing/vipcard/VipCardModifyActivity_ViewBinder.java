/*
 * Implements ButterKnife's ViewBinder for VipCardModifyActivity, returning a new
 * VipCardModifyActivityBinding made from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardModifyActivity_ViewBinder implements ViewBinder<VipCardModifyActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardModifyActivity target, Object source) {
    return new VipCardModifyActivityBinding<VipCardModifyActivity>(target, finder, source);
  }
}
