/*
 * Butter Knife ViewBinder for CStoreUpdateInfoActivity: bind passes target, finder and source to a
 * new HeaderUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CStoreUpdateInfoActivity_ViewBinder implements ViewBinder<CStoreUpdateInfoActivity> {
  @Override public Unbinder bind(Finder finder, CStoreUpdateInfoActivity target, Object source) {
    return new HeaderUnbinder<>(target, finder, source);
  }
}
