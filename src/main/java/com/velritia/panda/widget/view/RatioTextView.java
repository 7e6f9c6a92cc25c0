/*
 * Text view sized the same way as RatioImageView: its height comes from the width spec and a
 * width-to-height ratio from attributes, and defaults to a square.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velritia.panda.AppResources;

public class RatioTextView extends TextView {

    private float ratioWidth, ratioHeight;

    public RatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.AttrResources.ratioAttrs);
        ratioWidth = array.getFloat(1, 1f);
        ratioHeight = array.getFloat(0, 1f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode is copied from the width spec, so a width of 200 with a 2:1 ratio gives a
        // height spec of 100, whatever height the text itself needs.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / (ratioWidth / ratioHeight)), MeasureSpec.getMode(widthMeasureSpec)));
    }
}
