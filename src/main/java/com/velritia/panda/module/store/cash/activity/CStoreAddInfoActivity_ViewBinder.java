/*
 * Butter Knife ViewBinder for CStoreAddInfoActivity: bind passes target, finder and source to a
 * new FilterUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CStoreAddInfoActivity_ViewBinder implements ViewBinder<CStoreAddInfoActivity> {
  @Override public Unbinder bind(Finder finder, CStoreAddInfoActivity target, Object source) {
    return new FilterUnbinder<>(target, finder, source);
  }
}
