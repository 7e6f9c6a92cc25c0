/*
 * Butter Knife ViewBinder for FinanceShopActivity: bind passes target, finder and source to a new
 * FilterUnbinder and returns it.
 */
package com.velritia.panda.module.finance.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceShopActivity_ViewBinder implements ViewBinder<FinanceShopActivity> {
  @Override public Unbinder bind(Finder finder, FinanceShopActivity target, Object source) {
    return new FilterUnbinder<>(target, finder, source);
  }
}
