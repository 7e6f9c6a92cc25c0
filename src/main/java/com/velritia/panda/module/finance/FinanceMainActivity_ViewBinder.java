/*
 * Butter Knife ViewBinder for FinanceMainActivity: bind passes target, finder and source to a new
 * ViewUnbinder and returns it.
 */
package com.velritia.panda.module.finance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceMainActivity_ViewBinder implements ViewBinder<FinanceMainActivity> {
  @Override public Unbinder bind(Finder finder, FinanceMainActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
