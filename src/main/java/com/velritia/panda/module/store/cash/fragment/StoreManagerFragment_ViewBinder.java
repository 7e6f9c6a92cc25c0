/*
 * Butter Knife binder for StoreManagerFragment: bind passes the target, finder and source to a new
 * ListUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreManagerFragment_ViewBinder implements ViewBinder<StoreManagerFragment> {
  @Override
  public Unbinder bind(Finder finder, StoreManagerFragment target, Object source) {
    return new ListUnbinder<>(target, finder, source);
  }
}
