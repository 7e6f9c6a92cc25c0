/*
 * Butter Knife ViewBinder for StoreSearchActivity: bind passes target, finder and source to a new
 * StoreSearchUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreSearchActivity_ViewBinder implements ViewBinder<StoreSearchActivity> {
  @Override public Unbinder bind(Finder finder, StoreSearchActivity target, Object source) {
    return new StoreSearchUnbinder<>(target, finder, source);
  }
}
