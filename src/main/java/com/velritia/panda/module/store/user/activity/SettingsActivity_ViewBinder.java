/*
 * Supplies the ButterKnife ViewBinder for SettingsActivity: bind passes the target, finder and
 * source unchanged to a new SettingsUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingsActivity target,
      Object source) {
    return new SettingsUnbinder<>(target, finder, source);
  }
}
