/*
 * ButterKnife binder for ActionbarView whose bind does nothing but construct a ViewUnbinder from
 * target, finder and source.
 */
package com.velritia.panda.base.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActionbarView_ViewBinder implements ViewBinder<ActionbarView> {
    @Override
    public Unbinder bind(Finder finder, ActionbarView target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }
}
