/*
 * Supplies the ButterKnife ViewBinder for BankcardActivity: bind passes the target, finder and
 * source unchanged to a new FragmentUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankcardActivity_ViewBinder implements ViewBinder<BankcardActivity> {
  @Override
  public Unbinder bind(Finder finder, BankcardActivity target,
      Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
