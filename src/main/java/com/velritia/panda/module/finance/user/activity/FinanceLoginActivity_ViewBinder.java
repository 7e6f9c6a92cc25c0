/*
 * Butter Knife ViewBinder for FinanceLoginActivity: bind passes target, finder and source to a new
 * DialogUnbinder and returns it.
 */
package com.velritia.panda.module.finance.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceLoginActivity_ViewBinder implements ViewBinder<FinanceLoginActivity> {
  @Override public Unbinder bind(Finder finder, FinanceLoginActivity target, Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
