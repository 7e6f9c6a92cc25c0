/*
 * Implements ButterKnife's ViewBinder for VipCardHeader, returning a new VipCardHeaderBinding made
 * from the target, finder and source as the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardHeader_ViewBinder implements ViewBinder<VipCardHeader> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardHeader target, Object source) {
    return new VipCardHeaderBinding<VipCardHeader>(target, finder, source);
  }
}
