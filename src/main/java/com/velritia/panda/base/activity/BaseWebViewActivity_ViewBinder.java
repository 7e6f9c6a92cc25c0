/*
 * ButterKnife binder for BaseWebViewActivity: bind returns a new FragmentUnbinder made from its
 * target, finder and source.
 */
package com.velritia.panda.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseWebViewActivity_ViewBinder implements ViewBinder<BaseWebViewActivity> {
    @Override
    public Unbinder bind(Finder finder, BaseWebViewActivity target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }
}
