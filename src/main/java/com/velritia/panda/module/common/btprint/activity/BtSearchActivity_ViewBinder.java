/*
 * Binds BtSearchActivity for ButterKnife by returning a new ViewUnbinder built from the target,
 * finder and source.
 */
package com.velritia.panda.module.common.btprint.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BtSearchActivity_ViewBinder implements ViewBinder<BtSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, BtSearchActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
