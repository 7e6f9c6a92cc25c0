/*
 * Binds CashierFragment for ButterKnife, where bind only creates and returns a FragmentUnbinder
 * from the target, finder and source.
 */
package com.velritia.panda.module.cashier.user.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashierFragment_ViewBinder implements ViewBinder<CashierFragment> {
    @Override
    public Unbinder bind(Finder finder, CashierFragment target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }
}
