/*
 * Supplies the ButterKnife ViewBinder for BankcardVerifyActivity: bind passes the target, finder
 * and source unchanged to a new ListUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankcardVerifyActivity_ViewBinder implements ViewBinder<BankcardVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, BankcardVerifyActivity target,
      Object source) {
    return new ListUnbinder<>(target, finder, source);
  }
}
