/*
 * Supplies the ButterKnife ViewBinder for SelectBankActivity: bind passes the target, finder and
 * source unchanged to a new SelectBankUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectBankActivity_ViewBinder implements ViewBinder<SelectBankActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectBankActivity target,
      Object source) {
    return new SelectBankUnbinder<>(target, finder, source);
  }
}
