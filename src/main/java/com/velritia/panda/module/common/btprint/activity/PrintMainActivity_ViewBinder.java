/*
 * ButterKnife binder for PrintMainActivity; bind hands the target, finder and source to a new
 * DialogUnbinder and returns it.
 */
package com.velritia.panda.module.common.btprint.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrintMainActivity_ViewBinder implements ViewBinder<PrintMainActivity> {
    @Override
    public Unbinder bind(Finder finder, PrintMainActivity target, Object source) {
        return new DialogUnbinder<>(target, finder, source);
    }
}
