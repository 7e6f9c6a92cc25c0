/*
 * Butter Knife ViewBinder for StoreMainActivity: bind passes target, finder and source to a new
 * ViewUnbinder and returns it.
 */
package com.velritia.panda.module.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreMainActivity_ViewBinder implements ViewBinder<StoreMainActivity> {
  @Override public Unbinder bind(Finder finder, StoreMainActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
