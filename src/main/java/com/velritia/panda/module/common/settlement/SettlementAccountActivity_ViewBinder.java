/*
 * Butter Knife ViewBinder for SettlementAccountActivity: bind passes target, finder and source to
 * a new ViewUnbinder and returns it.
 */
package com.velritia.panda.module.common.settlement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettlementAccountActivity_ViewBinder implements ViewBinder<SettlementAccountActivity> {
  @Override public Unbinder bind(Finder finder, SettlementAccountActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
