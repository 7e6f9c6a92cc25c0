/*
 * ButterKnife binder for CashierSettingsFooter; bind hands the target, finder and source to a new
 * ViewUnbinder and returns it.
 */
package com.velritia.panda.module.cashier.user.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierSettingsFooter_ViewBinder implements ViewBinder<CashierSettingsFooter> {
    @Override
    public Unbinder bind(Finder finder, CashierSettingsFooter target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }
}
