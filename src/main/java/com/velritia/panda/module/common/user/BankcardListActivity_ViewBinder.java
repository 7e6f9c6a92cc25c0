/*
 * Butter Knife ViewBinder for BankcardListActivity: bind passes target, finder and source to a new
 * DialogUnbinder and returns it.
 */
package com.velritia.panda.module.common.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankcardListActivity_ViewBinder implements ViewBinder<BankcardListActivity> {
  @Override public Unbinder bind(Finder finder, BankcardListActivity target, Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
