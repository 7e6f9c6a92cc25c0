/*
 * Horizontal progress bar: both constructors pass the platform's horizontal progress bar style as
 * the default style attribute.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向百分比进度条
 */
public class ChartProgressView extends ProgressBar {

    public ChartProgressView(Context context) {
        this(context, null);
    }

    public ChartProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
