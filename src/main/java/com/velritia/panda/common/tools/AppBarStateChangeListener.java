/*
 * Turns AppBarLayout offset changes into a coarse expanded or collapsed state plus the fraction
 * collapsed, and passes both to onStateChanged on every callback. IDLE is declared but never
 * reported here.
 */
package com.velritia.panda.common.tools;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout的展开、折叠状态监听，offset为折叠的比例（0展开，1折叠）
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // Fraction collapsed from 0 to 1, e.g. offset -150 with range 300 gives 0.5; a zero range
        // yields 0 instead of dividing by zero.
        float offset = range == 0 ? 0 : Math.abs(verticalOffset) / (float) range;
        if (verticalOffset == 0) {
            onStateChanged(State.EXPANDED, offset);
        } else if (Math.abs(verticalOffset) >= range) {
            onStateChanged(State.COLLAPSED, offset);
        } else {
            // Between the ends the nearer side wins: 0.49 reports EXPANDED, 0.5 reports COLLAPSED.
            onStateChanged(offset < 0.5f ? State.EXPANDED : State.COLLAPSED, offset);
        }
    }

    public abstract void onStateChanged(State state, float offset);
}
