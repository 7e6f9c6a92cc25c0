/*
 * A tab indicator drawn as a rounded outline around the whole layout, with a filled rounded
 * highlight behind the tabs. The highlight slides with the pager and snaps to the selected tab.
 * The base listener stores position state. This class's listener, added after it, fades TextView
 * tab colours between selectedColor and normalColor while paging and sets them firmly on
 * selection.
 */
package com.selvania.ezwidget.ezindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvania.ezwidget.R;

public class EZRoundIndicator extends EZIndicatorLayout {

    Paint fillPaint;
    Paint strokePaint;
    int strokeColor;
    int fillColor;

    public EZRoundIndicator(Context context) {
        super(context);
        // This private initAttributes is separate from the base class's. It reads the stroke and
        // fill colours, using the strokeWidth the base constructor already set.
        initAttributes(context, null);
    }

    public EZRoundIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EZRoundIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes, both colours default to white.
        if (attrs == null) {
            strokeColor = Color.WHITE;
            fillColor = Color.WHITE;
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EZRoundIndicator);
            strokeColor = a.getColor(R.styleable.EZRoundIndicator_strokeColor, Color.WHITE);
            fillColor = a.getColor(R.styleable.EZRoundIndicator_fillColor, Color.WHITE);
            a.recycle();
        }

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(fillColor);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Redraws whenever window focus changes.
        postInvalidate();
    }

    @Override
    public void setupWithViewPager(final ViewPager pager) {
        super.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                blendTextColors();
            }

            @Override
            public void onPageSelected(int position) {
                highlightSelectedText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path strokePath = new Path();
        // The outline is inset by half the stroke, so the whole stroke stays inside the view. The
        // corner radius is a sixth of the inner height, so height 61 with stroke 1 gives 10.
        RectF strokeRect = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        strokePath.addRoundRect(strokeRect, (getHeight() - strokeWidth) / 6, (getHeight() - strokeWidth) / 6, Path.Direction.CCW);
        canvas.drawPath(strokePath, strokePaint);

        Path fillPath = new Path();
        RectF fillRect = new RectF(defaultLeft, indicatorTop, defaultRight, indicatorBottom);
        // The highlight uses one sixth of its own height as its radius, with integer division.
        fillPath.addRoundRect(fillRect, (indicatorBottom - indicatorTop) / 6, (indicatorBottom - indicatorTop) / 6, Path.Direction.CCW);
        canvas.drawPath(fillPath, fillPaint);

        // Children are drawn last, so the tab text lies over the fill and outline.
        super.dispatchDraw(canvas);
    }

    @Override
    public void updateOnScroll() {
        if (hasNextPage()) {
            // The left edge must be stored before getIndicatorRight, which reads defaultLeft.
            defaultLeft = getIndicatorLeft();
            defaultRight = getIndicatorRight();
            indicatorTop = getIndicatorTop();
            indicatorBottom = getIndicatorBottom();
            postInvalidate();
        }
    }

    @Override
    public void updateOnSelect() {
        if (isSelected()) {
            defaultLeft = getSelectedLeft();
            defaultRight = getSelectedRight();
            indicatorTop = getIndicatorTop();
            indicatorBottom = getIndicatorBottom();
            postInvalidate();
        }
    }

    public void blendTextColors() {
        if (currentPosition < children.size() - 1 && children.get(currentPosition) instanceof TextView && children.get(currentPosition + 1) instanceof TextView) {
            TextView currentText = (TextView) children.get(currentPosition);
            TextView nextText = (TextView) children.get(currentPosition + 1);
            // As the offset grows, the current tab moves from selectedColor toward normalColor and
            // the next tab moves the other way. At offset 0.25 the current tab is a quarter of the
            // way and the next three quarters.
            currentText.setTextColor(blendColor(selectedColor, normalColor, positionOffset));
            nextText.setTextColor(blendColor(selectedColor, normalColor, 1 - positionOffset));
        }
    }

    public void highlightSelectedText() {
        // Uses the same rest condition as isSelected. Only TextView tabs are recoloured.
        if (positionOffset == 0 && selectedPosition < children.size()) {
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) instanceof TextView) {
                    TextView text = (TextView) children.get(i);
                    if (selectedPosition == i) {
                        text.setTextColor(selectedColor);
                    } else {
                        text.setTextColor(normalColor);
                    }
                }
            }
        }
    }

}
