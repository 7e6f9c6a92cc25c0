/*
 * ButterKnife binder for AddressPickActivity; bind hands the target, finder and source to a new
 * ViewUnbinder and returns it.
 */
package com.velritia.panda.module.common.address.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressPickActivity_ViewBinder implements ViewBinder<AddressPickActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressPickActivity target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
