/*
 * ButterKnife binder for CashierMainActivity; bind returns a ViewUnbinder constructed from the
 * given target, finder and source objects.
 */
package com.velritia.panda.module.cashier;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierMainActivity_ViewBinder implements ViewBinder<CashierMainActivity> {
    @Override
    public Unbinder bind(Finder finder, CashierMainActivity target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }
}
