/*
 * ButterKnife binder for CashierLoginActivity; bind returns a ViewUnbinder constructed from the
 * given target, finder and source objects.
 */
package com.velritia.panda.module.cashier.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierLoginActivity_ViewBinder implements ViewBinder<CashierLoginActivity> {
    @Override
    public Unbinder bind(Finder finder, CashierLoginActivity target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }
}
