/*
 * Binds CashierFragment2 for ButterKnife, where bind only creates and returns a ViewUnbinder from
 * the target, finder and source.
 */
package com.velritia.panda.module.cashier.user.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierFragment2_ViewBinder implements ViewBinder<CashierFragment2> {
    @Override
    public Unbinder bind(Finder finder, CashierFragment2 target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }
}
