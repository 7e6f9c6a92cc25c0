/*
 * Butter Knife ViewBinder for CStoreAddAccountActivity: bind passes target, finder and source to a
 * new ListUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CStoreAddAccountActivity_ViewBinder implements ViewBinder<CStoreAddAccountActivity> {
  @Override public Unbinder bind(Finder finder, CStoreAddAccountActivity target, Object source) {
    return new ListUnbinder<>(target, finder, source);
  }
}
