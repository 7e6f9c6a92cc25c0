/*
 * Rounded-block tab indicator that adds a setViewPager method, which forwards to the inherited
 * setupWithViewPager to link its tabs to a pager.
 */
package com.selvania.svpindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.selvania.ezwidget.ezindicator.EZRoundIndicator;

/**
 * 圆角块指示器：子 View 为各页标签，选中页标签填充圆角块
 */
public class RoundIndicator extends EZRoundIndicator {

    public RoundIndicator(Context context) {
        super(context);
    }

    public RoundIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        setupWithViewPager(pager);
    }
}
