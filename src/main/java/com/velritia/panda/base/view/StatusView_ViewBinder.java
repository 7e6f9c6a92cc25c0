/*
 * Binds StatusView for ButterKnife by returning a new ListUnbinder built from the target, finder
 * and source.
 */
package com.velritia.panda.base.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatusView_ViewBinder implements ViewBinder<StatusView> {
    @Override
    public Unbinder bind(Finder finder, StatusView target, Object source) {
        return new ListUnbinder<>(target, finder, source);
    }
}
