/*
 * Binds SplashActivity for ButterKnife; bind only constructs a SplashActivityUnbinder from the
 * target, finder and source.
 */
package com.velritia.panda;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
    @Override
    public Unbinder bind(Finder finder, SplashActivity target, Object source) {
        return new SplashActivityUnbinder<>(target, finder, source);
    }
}
