/*
 * Supplies the ButterKnife ViewBinder for SonChangePwdActivity: bind passes the target, finder and
 * source unchanged to a new SonChangePwdUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SonChangePwdActivity_ViewBinder implements ViewBinder<SonChangePwdActivity> {
  @Override
  public Unbinder bind(Finder finder, SonChangePwdActivity target,
      Object source) {
    return new SonChangePwdUnbinder<>(target, finder, source);
  }
}
