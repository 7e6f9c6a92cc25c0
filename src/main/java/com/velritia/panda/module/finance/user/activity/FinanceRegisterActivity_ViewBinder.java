/*
 * Butter Knife ViewBinder for FinanceRegisterActivity: bind passes target, finder and source to a
 * new ListUnbinder and returns it.
 */
package com.velritia.panda.module.finance.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceRegisterActivity_ViewBinder implements ViewBinder<FinanceRegisterActivity> {
  @Override public Unbinder bind(Finder finder, FinanceRegisterActivity target, Object source) {
    return new ListUnbinder<>(target, finder, source);
  }
}
