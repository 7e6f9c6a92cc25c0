/*
 * Draws count copies of a normal drawable in a row, with one selected drawable on top at a pixel
 * offset. When measured with AT_MOST, it sizes itself from the normal drawable's intrinsic size.
 * The count comes from attributes, a ViewPager adapter, or an EZBanner adapter minus two. For a
 * banner, each page selection moves the selected drawable through setBannerOffset and setOffset,
 * then redraws.
 */
package com.selvania.ezwidget.ezindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.selvania.ezwidget.EZBanner;
import com.selvania.ezwidget.R;

public class EZPointIndicator extends View {

    int count, offset;
    int spacing;
    int itemWidth, itemHeight;
    Paint paint;
    Drawable normalDrawable, selectedDrawable;

    public EZPointIndicator(Context context) {
        super(context);
    }

    public EZPointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EZPointIndicator);
        // The attribute constructor needs normalDrawable, because its intrinsic size is read just
        // below.
        count = a.getInt(R.styleable.EZPointIndicator_count, 0);
        spacing = a.getDimensionPixelSize(R.styleable.EZPointIndicator_spacing, 0);
        normalDrawable = a.getDrawable(R.styleable.EZPointIndicator_normalDrawable);
        selectedDrawable = a.getDrawable(R.styleable.EZPointIndicator_selectedDrawable);
        a.recycle();
        paint = new Paint();
        itemWidth = normalDrawable.getIntrinsicWidth();
        itemHeight = normalDrawable.getIntrinsicHeight();
    }

    public void setupWithViewPager(ViewPager pager) {
        count = pager.getAdapter().getCount();
        invalidate();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    public void setupWithBanner(EZBanner banner) {
        // Two of the banner adapter's pages are excluded from the dot count. setBannerOffset maps
        // raw pages onto the remaining count.
        count = banner.getAdapter().getCount() - 2;
        invalidate();
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setBannerOffset(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void setOffset(int position, float positionOffset) {
        // Converts a position into pixels. Position 2, with item width 10 and spacing 6, gives 32.
        // A fractional offset places the drawable between dots.
        offset = (int) ((position + positionOffset) * (itemWidth + spacing));
        invalidate();
    }

    private void setBannerOffset(int position, float positionOffset) {
        // Maps a raw banner page to a dot index. With count 5, page 3 becomes 1, page 0 becomes 3
        // and page 1 becomes 4.
        position = position < 2 ? position + (count - 2) : position - 2;
        setOffset(position, positionOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are fewer than two dots or either drawable is missing.
        if (count < 2 || normalDrawable == null || selectedDrawable == null) return;
        for (int i = 0; i < count; i++) {
            int off = (itemWidth + spacing) * i;
            // Each normal dot starts (itemWidth + spacing) * i from the left, the same step
            // setOffset uses. At whole positions the selected drawable therefore covers a dot
            // exactly.
            normalDrawable.setBounds(off, 0, off + itemWidth, itemHeight);
            normalDrawable.draw(canvas);
        }
        selectedDrawable.setBounds(offset, 0, offset + itemWidth, itemHeight);
        selectedDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = View.MeasureSpec.getMode(widthMeasureSpec);
        int modeH = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        if (modeW == View.MeasureSpec.AT_MOST) {
            // Under AT_MOST the width becomes all dots plus the gaps between them, set EXACTLY.
            // Five dots of 10 with spacing 6 give 74. Other modes pass the spec through unchanged.
            width = View.MeasureSpec.makeMeasureSpec(count * (itemWidth + spacing) - spacing, View.MeasureSpec.EXACTLY);
        }
        if (modeH == View.MeasureSpec.AT_MOST) {
            height = View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(width, height);
    }

}
