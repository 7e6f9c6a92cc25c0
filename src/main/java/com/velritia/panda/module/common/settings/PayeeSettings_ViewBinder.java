/*
 * Butter Knife ViewBinder for PayeeSettings: bind passes target, finder and source to a new
 * ViewUnbinder and returns it.
 */
package com.velritia.panda.module.common.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayeeSettings_ViewBinder implements ViewBinder<PayeeSettings> {
  @Override public Unbinder bind(Finder finder, PayeeSettings target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
