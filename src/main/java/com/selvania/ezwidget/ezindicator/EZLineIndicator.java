/*
 * A tab indicator that draws a line under its tabs. The line slides with the pager's scroll and
 * snaps to the selected tab. TextView tabs, or TextViews one level inside a tab group, are
 * recoloured with normalColor and selectedColor. It follows a ViewPager through
 * setupWithViewPager, or setCurrentItem drives it without one.
 */
package com.selvania.ezwidget.ezindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvania.ezwidget.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class EZLineIndicator extends EZIndicatorLayout {

    int lineColor;

    public EZLineIndicator(Context context) {
        super(context);
    }

    public EZLineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EZLineIndicator);
        lineColor = a.getColor(R.styleable.EZLineIndicator_lineColor, Color.RED);
        a.recycle();
        paint.setColor(lineColor);
        // Replaces the list the base constructor made, so children stays empty until
        // updateChildren runs, for example from onFinishInflate.
        children = new ArrayList<>();
        // Bottom padding of one stroke width leaves room for the line below the tabs.
        setPadding(0, 0, 0, new AtomicInteger(strokeWidth).get());
    }

    public EZLineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateChildren() {
        super.updateChildren();
        resetTextColors();
        // Marks the first tab as selected before any pager state arrives.
        if (children.size() > 0 && children.get(0) instanceof TextView)
            ((TextView) children.get(0)).setTextColor(selectedColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // indicatorTop and indicatorBottom always hold the same y, half a stroke above the bottom,
        // so the line is horizontal.
        canvas.drawLine(defaultLeft, indicatorTop, defaultRight, indicatorBottom, paint);
    }

    @Override
    public void updateOnScroll() {
        if (hasNextPage()) {
            // The left edge must be stored first, because getIndicatorRight builds the right edge
            // from defaultLeft.
            defaultLeft = getIndicatorLeft();
            defaultRight = getIndicatorRight();
            indicatorTop = getIndicatorBottom();
            indicatorBottom = getIndicatorBottom();
            postInvalidate();
        }
    }

    @Override
    public void updateOnSelect() {
        if (isSelected()) {
            defaultLeft = getSelectedLeft();
            defaultRight = getSelectedRight();
            indicatorTop = getIndicatorBottom();
            indicatorBottom = getIndicatorBottom();
            postInvalidate();
        }
    }

    @Override
    public void setupWithViewPager(final ViewPager pager) {
        super.setupWithViewPager(pager);
        // Posted to run after this call returns on the UI thread. It highlights the pager's
        // current page before any page change happens.
        post(new Runnable() {
            @Override
            public void run() {
                resetTextColors();
                highlightText(pager.getCurrentItem());
            }
        });
        // A second listener, added after the base class's, recolours the text on each selection.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                resetTextColors();
                highlightText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * 不关联 ViewPager 时直接选中第 position 项
     */
    public void setCurrentItem(final int position) {
        // Setting these shared fields directly makes isSelected true, so the posted updateOnSelect
        // can snap the line to the tab edges it reads later.
        selectedPosition = position;
        positionOffset = 0;
        resetTextColors();
        highlightText(position);
        post(new Runnable() {
            @Override
            public void run() {
                updateOnSelect();
            }
        });
    }

    private void resetTextColors() {
        // When normalColor is 0, text colours are left untouched.
        if (normalColor == 0) return;
        for (View child : children) {
            if (child instanceof TextView) ((TextView) child).setTextColor(normalColor);
            else if (child instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
                    View childOfChild = ((ViewGroup) child).getChildAt(i);
                    if (childOfChild instanceof TextView) ((TextView) childOfChild).setTextColor(normalColor);
                }
            }
        }
    }

    private void highlightText(int position) {
        // position must index children, or List.get throws.
        View view = children.get(position);
        if (view instanceof TextView) ((TextView) view).setTextColor(selectedColor);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childOfChild = ((ViewGroup) view).getChildAt(i);
                if (childOfChild instanceof TextView) ((TextView) childOfChild).setTextColor(selectedColor);
            }
        }
    }

}
