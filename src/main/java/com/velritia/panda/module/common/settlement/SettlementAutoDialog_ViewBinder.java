/*
 * Butter Knife ViewBinder for SettlementAutoDialog: bind passes target, finder and source to a new
 * DialogUnbinder and returns it.
 */
package com.velritia.panda.module.common.settlement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettlementAutoDialog_ViewBinder implements ViewBinder<SettlementAutoDialog> {
  @Override public Unbinder bind(Finder finder, SettlementAutoDialog target, Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
