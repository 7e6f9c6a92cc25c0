/*
 * Binds CashierSettingsActivity for ButterKnife, where bind only creates and returns a
 * FragmentUnbinder from the target, finder and source.
 */
package com.velritia.panda.module.cashier.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierSettingsActivity_ViewBinder implements ViewBinder<CashierSettingsActivity> {
    @Override
    public Unbinder bind(Finder finder, CashierSettingsActivity target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }
}
