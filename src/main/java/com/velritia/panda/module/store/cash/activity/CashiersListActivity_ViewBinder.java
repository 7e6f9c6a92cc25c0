/*
 * Butter Knife ViewBinder for CashiersListActivity: bind passes target, finder and source to a new
 * CashiersListUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashiersListActivity_ViewBinder implements ViewBinder<CashiersListActivity> {
  @Override public Unbinder bind(Finder finder, CashiersListActivity target, Object source) {
    return new CashiersListUnbinder<>(target, finder, source);
  }
}
