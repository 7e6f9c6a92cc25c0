/*
 * Butter Knife ViewBinder for StoreQrcodeActivity: bind passes target, finder and source to a new
 * StoreQrcodeUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreQrcodeActivity_ViewBinder implements ViewBinder<StoreQrcodeActivity> {
  @Override public Unbinder bind(Finder finder, StoreQrcodeActivity target, Object source) {
    return new StoreQrcodeUnbinder<>(target, finder, source);
  }
}
