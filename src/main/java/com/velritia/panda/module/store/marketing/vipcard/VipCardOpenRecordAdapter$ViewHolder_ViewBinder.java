/*
 * Implements ButterKnife's ViewBinder for the row holder nested in VipCardOpenRecordAdapter,
 * returning a new VipCardOpenRecordViewHolderBinding made from the holder, finder and source as
 * the Unbinder.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCardOpenRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<VipCardOpenRecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final VipCardOpenRecordAdapter.ViewHolder target,
      Object source) {
    return new VipCardOpenRecordViewHolderBinding<VipCardOpenRecordAdapter.ViewHolder>(target,
        finder, source);
  }
}
