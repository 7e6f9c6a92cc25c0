/*
 * Supplies the ButterKnife ViewBinder for ScanLoginActivity: bind passes the target, finder and
 * source unchanged to a new TimeUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanLoginActivity_ViewBinder implements ViewBinder<ScanLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanLoginActivity target,
      Object source) {
    return new TimeUnbinder<>(target, finder, source);
  }
}
