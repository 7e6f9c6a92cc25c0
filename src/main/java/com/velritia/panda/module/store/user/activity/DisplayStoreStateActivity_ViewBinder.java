/*
 * Supplies the ButterKnife ViewBinder for DisplayStoreStateActivity: bind passes the target,
 * finder and source unchanged to a new PayUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DisplayStoreStateActivity_ViewBinder implements ViewBinder<DisplayStoreStateActivity> {
  @Override
  public Unbinder bind(Finder finder, DisplayStoreStateActivity target,
      Object source) {
    return new PayUnbinder<>(target, finder, source);
  }
}
