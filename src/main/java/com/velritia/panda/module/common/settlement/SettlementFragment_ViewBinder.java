/*
 * Butter Knife ViewBinder for SettlementFragment: bind passes target, finder and source to a new
 * FilterUnbinder and returns it.
 */
package com.velritia.panda.module.common.settlement;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettlementFragment_ViewBinder implements ViewBinder<SettlementFragment> {
  @Override public Unbinder bind(Finder finder, SettlementFragment target, Object source) {
    return new FilterUnbinder<>(target, finder, source);
  }
}
