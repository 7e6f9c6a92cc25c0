/*
 * Butter Knife ViewBinder for StoreSelectActivity: bind passes target, finder and source to a new
 * StoreSelectUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreSelectActivity_ViewBinder implements ViewBinder<StoreSelectActivity> {
  @Override public Unbinder bind(Finder finder, StoreSelectActivity target, Object source) {
    return new StoreSelectUnbinder<>(target, finder, source);
  }
}
