/*
 * Butter Knife ViewBinder for FinanceEditActivity: bind passes target, finder and source to a new
 * FragmentUnbinder and returns it.
 */
package com.velritia.panda.module.finance.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceEditActivity_ViewBinder implements ViewBinder<FinanceEditActivity> {
  @Override public Unbinder bind(Finder finder, FinanceEditActivity target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
