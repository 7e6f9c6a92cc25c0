/*
 * Base LinearLayout for tab-style indicators, where the visible children are the tabs. A ViewPager
 * listener stores scroll position, offset and selected page in shared fields, then calls the
 * subclass hooks updateOnScroll and updateOnSelect. The getters turn that state into edges for a
 * highlight that slides between two tabs while paging and snaps to the selected tab at rest.
 * Subclasses store the edges in defaultLeft, defaultRight, indicatorTop and indicatorBottom and
 * draw from them. updateChildren must run before setupWithViewPager, so the click listeners cover
 * the current tabs.
 */
package com.selvania.ezwidget.ezindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selvania.ezwidget.R;

import java.util.ArrayList;
import java.util.List;

public abstract class EZIndicatorLayout extends LinearLayout {

    /**
     * Holds the children that were visible at the last updateChildren call, in layout order. Every
     * tab index here refers to this list, not to getChildAt.
     */
    List<View> children;
    Paint paint;
    int normalColor;
    int selectedColor;
    int strokeWidth;

    /**
     * The current highlight edges. Getters fall back to them when the state yields no new edge, so
     * the highlight stays put.
     */
    int defaultLeft;
    int defaultRight;

    int indicatorTop;
    int indicatorBottom;

    /**
     * Values from the latest onPageScrolled.
     */
    int currentPosition;
    float positionOffset;

    int selectedPosition;

    public EZIndicatorLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public EZIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EZIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        children = new ArrayList<>();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EZIndicatorLayout);
        // The default stroke is 1dp converted to pixels.
        strokeWidth = a.getDimensionPixelSize(R.styleable.EZIndicatorLayout_strokeWidth, (int) (1.0f * getResources().getDisplayMetrics().density));
        normalColor = a.getColor(R.styleable.EZIndicatorLayout_normalColor, Color.BLACK);
        selectedColor = a.getColor(R.styleable.EZIndicatorLayout_selectedColor, Color.RED);
        a.recycle();
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateChildren();
    }

    public void updateChildren() {
        children.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) children.add(child);
        }
    }

    public void setupWithViewPager(final ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                EZIndicatorLayout.this.positionOffset = positionOffset;
                updateOnScroll();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateOnSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. At rest the offset is back to 0, so the
                // selection snap can apply.
                if (state == 0) updateOnSelect();
            }

        });
        // 设置点击监听
        for (int i = 0; i < children.size(); i++) {
            final int index = i;
            // Clicking a tab jumps straight to its page without animation.
            children.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index, false);
                }
            });
        }
    }

    public abstract void updateOnScroll();

    public abstract void updateOnSelect();

    public boolean hasNextPage() {
        // Returns false on the last tab, so the sliding getters return the stored edges there.
        return currentPosition < children.size() - 1;
    }

    @Override
    public boolean isSelected() {
        // Overrides View.isSelected to mean the pager rests exactly on a page that has a tab.
        return positionOffset == 0 && selectedPosition < children.size();
    }

    public int getSelectedLeft() {
        if (isSelected()) return children.get(selectedPosition).getLeft();
        return defaultLeft;
    }

    public int getSelectedRight() {
        if (isSelected()) return children.get(selectedPosition).getRight();
        return defaultRight;
    }

    public int getIndicatorLeft() {
        if (hasNextPage()) {
            View current = children.get(currentPosition);
            View next = children.get(currentPosition + 1);
            int offset = next.getLeft() - current.getLeft();
            // The left edge moves linearly. With current left 0, next left 100 and offset 0.25, it
            // returns 25.
            return (int) (offset * positionOffset) + current.getLeft();
        }
        return defaultLeft;
    }

    public int getIndicatorRight() {
        if (hasNextPage()) {
            View current = children.get(currentPosition);
            View next = children.get(currentPosition + 1);
            // The right edge is defaultLeft plus a width blended from the current tab's width to
            // the next's. Subclasses store defaultLeft from getIndicatorLeft just before calling
            // this. With widths 100 and 60 at offset 0.5, it gives defaultLeft + 80.
            int offset = next.getWidth() - current.getWidth();
            return (int) (defaultLeft + current.getWidth() + offset * positionOffset);
        }
        return defaultRight;
    }

    public int getIndicatorTop() {
        // The half-stroke inset keeps a stroke drawn on this edge inside the view.
        return strokeWidth / 2;
    }

    public int getIndicatorBottom() {
        return getHeight() - strokeWidth / 2;
    }

    public int blendColor(int color1, int color2, float ratio) {
        // Blends each channel linearly: ratio 0 gives color1 and ratio 1 gives color2. The abs
        // makes a negative ratio act like its positive value. Alpha is always opaque.
        final int r = (int) (Color.red(color1) + (Color.red(color2) - Color.red(color1)) * Math.abs(ratio));
        final int g = (int) (Color.green(color1) + (Color.green(color2) - Color.green(color1)) * Math.abs(ratio));
        final int b = (int) (Color.blue(color1) + (Color.blue(color2) - Color.blue(color1)) * Math.abs(ratio));
        return Color.argb(0xFF, r, g, b);
    }

}
