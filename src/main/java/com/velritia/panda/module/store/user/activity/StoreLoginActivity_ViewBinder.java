/*
 * Supplies the ButterKnife ViewBinder for StoreLoginActivity: bind passes the target, finder and
 * source unchanged to a new StoreLoginUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreLoginActivity_ViewBinder implements ViewBinder<StoreLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreLoginActivity target,
      Object source) {
    return new StoreLoginUnbinder<>(target, finder, source);
  }
}
