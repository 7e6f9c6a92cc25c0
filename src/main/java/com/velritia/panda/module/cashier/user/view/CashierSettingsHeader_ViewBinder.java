/*
 * ButterKnife binder for CashierSettingsHeader; bind hands the target, finder and source to a new
 * FragmentUnbinder and returns it.
 */
package com.velritia.panda.module.cashier.user.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierSettingsHeader_ViewBinder implements ViewBinder<CashierSettingsHeader> {
    @Override
    public Unbinder bind(Finder finder, CashierSettingsHeader target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }
}
