/*
 * Butter Knife ViewBinder for LoginSelectActivity: bind passes target, finder and source to a new
 * ViewUnbinder and returns it.
 */
package com.velritia.panda.module.common.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSelectActivity_ViewBinder implements ViewBinder<LoginSelectActivity> {
  @Override public Unbinder bind(Finder finder, LoginSelectActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
