/*
 * Butter Knife ViewBinder for CashierAddActivity: bind passes target, finder and source to a new
 * CashierAddUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierAddActivity_ViewBinder implements ViewBinder<CashierAddActivity> {
  @Override public Unbinder bind(Finder finder, CashierAddActivity target, Object source) {
    return new CashierAddUnbinder<>(target, finder, source);
  }
}
