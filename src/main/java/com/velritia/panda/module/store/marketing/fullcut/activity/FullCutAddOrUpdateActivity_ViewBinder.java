/*
 * Implements ButterKnife's ViewBinder for FullCutAddOrUpdateActivity by building a
 * FullCutAddOrUpdateActivityBinding from the target, finder and source and returning it as the
 * Unbinder.
 */
package com.velritia.panda.module.store.marketing.fullcut.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FullCutAddOrUpdateActivity_ViewBinder implements ViewBinder<FullCutAddOrUpdateActivity> {
  @Override
  public Unbinder bind(final Finder finder, final FullCutAddOrUpdateActivity target, Object source) {
    return new FullCutAddOrUpdateActivityBinding<FullCutAddOrUpdateActivity>(target, finder, source);
  }
}
