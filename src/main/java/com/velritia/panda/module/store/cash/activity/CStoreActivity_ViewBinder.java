/*
 * Butter Knife ViewBinder for CStoreActivity: bind passes target, finder and source to a new
 * DialogUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CStoreActivity_ViewBinder implements ViewBinder<CStoreActivity> {
  @Override public Unbinder bind(Finder finder, CStoreActivity target, Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
