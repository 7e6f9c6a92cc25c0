/*
 * Draws a row of count identical dots and a selected dot that slides along them, positioned by
 * setScrollOffset from a position and a fractional offset. The normal drawable sets the size of
 * every slot, and the selected drawable is drawn at that same size. Under wrap_content the view
 * measures itself to fit the row exactly.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.velritia.panda.AppResources;

public class PointIndicatorView extends View {

    int count;
    int spacing;
    Drawable normalDrawable, selectedDrawable;
    Paint paint;

    int itemWidth;
    int itemHeight;
    int selectedOffset;

    /**
     * This constructor reads no attributes, so both drawables stay null and onDraw draws nothing.
     */
    public PointIndicatorView(Context context) {
        super(context);
    }

    public PointIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.AttrResources.pointIndicatorAttrs);
        // Attribute indices are 0 for count, 1 for the normal drawable, 2 for the selected
        // drawable and 3 for spacing in pixels.
        count = array.getInt(0, 0);
        spacing = array.getDimensionPixelSize(3, 0);
        normalDrawable = array.getDrawable(1);
        selectedDrawable = array.getDrawable(2);
        paint = new Paint();
        // The normal drawable has to be provided, because its intrinsic size defines every slot.
        itemWidth = normalDrawable.getIntrinsicWidth();
        itemHeight = normalDrawable.getIntrinsicHeight();
        selectedOffset = 0;
        array.recycle();
    }

    public void setScrollOffset(int position, float positionOffset) {
        // Each slot is one dot width plus the spacing. For example, itemWidth 20, spacing 10,
        // position 1 and offset 0.5 put the selected dot at x = 45, halfway between the second and
        // third dots.
        selectedOffset = (int) ((position + positionOffset) * (itemWidth + spacing));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (normalDrawable == null || selectedDrawable == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int left = i * (itemWidth + spacing);
            normalDrawable.setBounds(left, 0, left + itemWidth, itemHeight);
            normalDrawable.draw(canvas);
        }
        // The selected dot is drawn after the row, so it covers the normal dot beneath it.
        selectedDrawable.setBounds(selectedOffset, 0, selectedOffset + itemWidth, itemHeight);
        selectedDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec.AT_MOST = WRAP_CONTENT
        // MeasureSpec.EXACTLY = MATCH_PARENT or a fixed value
        // MeasureSpec.UNSPECIFIED = a parent doesn't set any constraints, it can be any size it wants
        super.onMeasure(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(count * (itemWidth + spacing) - spacing, MeasureSpec.EXACTLY) : widthMeasureSpec,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY) : heightMeasureSpec
        );
    }
}
