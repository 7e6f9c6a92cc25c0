/*
 * Butter Knife ViewBinder for CashQrcodeActivity: bind passes target, finder and source to a new
 * TimeUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashQrcodeActivity_ViewBinder implements ViewBinder<CashQrcodeActivity> {
  @Override public Unbinder bind(Finder finder, CashQrcodeActivity target, Object source) {
    return new TimeUnbinder<>(target, finder, source);
  }
}
