/*
 * Butter Knife binder for ReconciliationFragment: bind passes the target, finder and source to a
 * new DialogUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReconciliationFragment_ViewBinder implements ViewBinder<ReconciliationFragment> {
  @Override
  public Unbinder bind(Finder finder, ReconciliationFragment target, Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
