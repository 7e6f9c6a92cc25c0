/*
 * RelativeLayout whose height is derived from the width offered by its parent and a
 * width-to-height ratio read from XML attributes.
 */
package com.velritia.panda.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velritia.panda.AppResources;

/**
 * 按宽高比定高的 RelativeLayout（属性同 RatioImageView）
 */
public class RatioRelativeLayout extends RelativeLayout {
    private float ratioWidth = 1f, ratioHeight = 1f;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.AttrResources.ratioAttrs);
        // Index 1 is read as the width part and index 0 as the height part, each defaulting to 1,
        // so without attributes the layout is square.
        ratioWidth = array.getFloat(1, 1f);
        ratioHeight = array.getFloat(0, 1f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the width divided by ratioWidth/ratioHeight and uses the width spec's mode.
        // With width 300, ratioWidth 4 and ratioHeight 3, the height is 300 / 1.333 = 225.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / (ratioWidth / ratioHeight)), MeasureSpec.getMode(widthMeasureSpec)));
    }
}
