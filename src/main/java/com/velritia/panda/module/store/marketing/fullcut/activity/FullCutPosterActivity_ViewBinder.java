/*
 * Implements ButterKnife's ViewBinder for FullCutPosterActivity, returning a new
 * FullCutPosterActivityBinding built from the target, finder and source as its Unbinder.
 */
package com.velritia.panda.module.store.marketing.fullcut.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FullCutPosterActivity_ViewBinder implements ViewBinder<FullCutPosterActivity> {
  @Override
  public Unbinder bind(final Finder finder, final FullCutPosterActivity target, Object source) {
    return new FullCutPosterActivityBinding<FullCutPosterActivity>(target, finder, source);
  }
}
