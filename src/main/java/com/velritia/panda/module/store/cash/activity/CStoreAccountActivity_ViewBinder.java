/*
 * Butter Knife ViewBinder for CStoreAccountActivity: bind passes target, finder and source to a
 * new FragmentUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CStoreAccountActivity_ViewBinder implements ViewBinder<CStoreAccountActivity> {
  @Override public Unbinder bind(Finder finder, CStoreAccountActivity target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
