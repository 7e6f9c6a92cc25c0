/*
 * Supplies the ButterKnife ViewBinder for AuthActivity: bind passes the target, finder and source
 * unchanged to a new ViewUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthActivity_ViewBinder implements ViewBinder<AuthActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthActivity target,
      Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
