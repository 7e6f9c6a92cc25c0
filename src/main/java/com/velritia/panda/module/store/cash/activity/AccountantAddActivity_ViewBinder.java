/*
 * Butter Knife ViewBinder for AccountantAddActivity: bind passes target, finder and source to a
 * new ViewUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountantAddActivity_ViewBinder implements ViewBinder<AccountantAddActivity> {
  @Override public Unbinder bind(Finder finder, AccountantAddActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
