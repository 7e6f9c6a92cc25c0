/*
 * Butter Knife binder for TradingFragment: bind passes the target, finder and source to a new
 * FilterUnbinder and returns it.
 */
package com.velritia.panda.module.store.cash.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TradingFragment_ViewBinder implements ViewBinder<TradingFragment> {
  @Override
  public Unbinder bind(Finder finder, TradingFragment target, Object source) {
    return new FilterUnbinder<>(target, finder, source);
  }
}
