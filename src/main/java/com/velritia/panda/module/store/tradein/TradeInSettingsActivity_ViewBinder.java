/*
 * Supplies the ButterKnife ViewBinder for TradeInSettingsActivity: bind passes the target, finder
 * and source unchanged to a new ViewUnbinder and returns it as the Unbinder.
 */
package com.velritia.panda.module.store.tradein;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TradeInSettingsActivity_ViewBinder implements ViewBinder<TradeInSettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, TradeInSettingsActivity target,
      Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }
}
