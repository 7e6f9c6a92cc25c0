/*
 * Binds GuideActivity for ButterKnife by returning a new FragmentUnbinder built from the target,
 * finder and source.
 */
package com.velritia.panda;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
    @Override
    public Unbinder bind(Finder finder, GuideActivity target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }
}
