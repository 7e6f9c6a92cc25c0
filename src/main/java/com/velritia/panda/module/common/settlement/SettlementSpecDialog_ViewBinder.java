/*
 * Butter Knife ViewBinder for SettlementSpecDialog: bind passes target, finder and source to a new
 * HeaderUnbinder and returns it.
 */
package com.velritia.panda.module.common.settlement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettlementSpecDialog_ViewBinder implements ViewBinder<SettlementSpecDialog> {
  @Override public Unbinder bind(Finder finder, SettlementSpecDialog target, Object source) {
    return new HeaderUnbinder<>(target, finder, source);
  }
}
