/*
 * Butter Knife ViewBinder for SettlementDetailActivity: bind passes target, finder and source to a
 * new ListUnbinder and returns it.
 */
package com.velritia.panda.module.common.settlement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettlementDetailActivity_ViewBinder implements ViewBinder<SettlementDetailActivity> {
  @Override public Unbinder bind(Finder finder, SettlementDetailActivity target, Object source) {
    return new ListUnbinder<>(target, finder, source);
  }
}
