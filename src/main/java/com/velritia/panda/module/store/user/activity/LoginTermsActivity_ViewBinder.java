/*
 * Supplies the ButterKnife ViewBinder for LoginTermsActivity: bind passes the target, finder and
 * source unchanged to a new HeaderUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginTermsActivity_ViewBinder implements ViewBinder<LoginTermsActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginTermsActivity target,
      Object source) {
    return new HeaderUnbinder<>(target, finder, source);
  }
}
