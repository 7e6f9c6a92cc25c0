/*
 * Butter Knife ViewBinder for CashStoreCloseActivity: bind passes target, finder and source to a
 * new CashStoreCloseUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashStoreCloseActivity_ViewBinder implements ViewBinder<CashStoreCloseActivity> {
  @Override public Unbinder bind(Finder finder, CashStoreCloseActivity target, Object source) {
    return new CashStoreCloseUnbinder<>(target, finder, source);
  }
}
