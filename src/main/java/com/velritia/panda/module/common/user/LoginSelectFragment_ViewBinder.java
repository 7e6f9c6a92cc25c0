/*
 * Butter Knife ViewBinder for LoginSelectFragment: bind passes target, finder and source to a new
 * ListUnbinder and returns it.
 */
package com.velritia.panda.module.common.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSelectFragment_ViewBinder implements ViewBinder<LoginSelectFragment> {
  @Override public Unbinder bind(Finder finder, LoginSelectFragment target, Object source) {
    return new ListUnbinder<>(target, finder, source);
  }
}
