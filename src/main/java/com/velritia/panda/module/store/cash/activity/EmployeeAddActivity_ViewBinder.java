/*
 * Butter Knife ViewBinder for EmployeeAddActivity: bind passes target, finder and source to a new
 * EmployeeAddUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeeAddActivity_ViewBinder implements ViewBinder<EmployeeAddActivity> {
  @Override public Unbinder bind(Finder finder, EmployeeAddActivity target, Object source) {
    return new EmployeeAddUnbinder<>(target, finder, source);
  }
}
