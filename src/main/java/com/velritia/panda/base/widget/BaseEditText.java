/*
 * An EditText subclass whose only addition is a helper that puts one icon at the start (left) of
 * the field.
 */
package com.velritia.panda.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置左侧图标
     */
    public void setLeftDrawable(Drawable drawable) {
        // Uses the drawable's intrinsic size as its bounds and clears the top, right and bottom
        // drawables, so any icon set there before is removed; null removes the left one too.
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
