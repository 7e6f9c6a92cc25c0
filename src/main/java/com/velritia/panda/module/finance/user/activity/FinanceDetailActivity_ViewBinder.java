/*
 * Butter Knife ViewBinder for FinanceDetailActivity: bind passes target, finder and source to a
 * new ViewUnbinder and returns it.
 */
package com.velritia.panda.module.finance.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceDetailActivity_ViewBinder implements ViewBinder<FinanceDetailActivity> {
  @Override public Unbinder bind(Finder finder, FinanceDetailActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
