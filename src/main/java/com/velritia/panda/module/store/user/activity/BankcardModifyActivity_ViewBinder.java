/*
 * Supplies the ButterKnife ViewBinder for BankcardModifyActivity: bind passes the target, finder
 * and source unchanged to a new DialogUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankcardModifyActivity_ViewBinder implements ViewBinder<BankcardModifyActivity> {
  @Override
  public Unbinder bind(Finder finder, BankcardModifyActivity target,
      Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
