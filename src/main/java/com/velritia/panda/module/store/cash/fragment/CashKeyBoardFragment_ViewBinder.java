/*
 * Butter Knife binder for CashKeyBoardFragment: bind passes the target, finder and source to a new
 * ViewUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashKeyBoardFragment_ViewBinder implements ViewBinder<CashKeyBoardFragment> {
  @Override
  public Unbinder bind(Finder finder, CashKeyBoardFragment target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
