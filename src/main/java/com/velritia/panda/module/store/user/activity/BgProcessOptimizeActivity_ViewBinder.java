/*
 * Supplies the ButterKnife ViewBinder for BgProcessOptimizeActivity: bind passes the target,
 * finder and source unchanged to a new FilterUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BgProcessOptimizeActivity_ViewBinder implements ViewBinder<BgProcessOptimizeActivity> {
  @Override
  public Unbinder bind(Finder finder, BgProcessOptimizeActivity target,
      Object source) {
    return new FilterUnbinder<>(target, finder, source);
  }
}
