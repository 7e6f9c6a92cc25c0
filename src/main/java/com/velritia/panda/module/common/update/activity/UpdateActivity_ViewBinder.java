/*
 * Butter Knife ViewBinder for UpdateActivity: bind passes target, finder and source to a new
 * ViewUnbinder and returns it.
 */
package com.velritia.panda.module.common.update.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateActivity_ViewBinder implements ViewBinder<UpdateActivity> {
  @Override public Unbinder bind(Finder finder, UpdateActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
