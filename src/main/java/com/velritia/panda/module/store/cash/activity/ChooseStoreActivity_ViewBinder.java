/*
 * Butter Knife ViewBinder for ChooseStoreActivity: bind passes target, finder and source to a new
 * ChooseStoreUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseStoreActivity_ViewBinder implements ViewBinder<ChooseStoreActivity> {
  @Override public Unbinder bind(Finder finder, ChooseStoreActivity target, Object source) {
    return new ChooseStoreUnbinder<>(target, finder, source);
  }
}
