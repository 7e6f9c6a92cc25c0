/*
 * Butter Knife ViewBinder for CashierDetailActivity: bind passes target, finder and source to a
 * new CashierDetailUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierDetailActivity_ViewBinder implements ViewBinder<CashierDetailActivity> {
  @Override public Unbinder bind(Finder finder, CashierDetailActivity target, Object source) {
    return new CashierDetailUnbinder<>(target, finder, source);
  }
}
