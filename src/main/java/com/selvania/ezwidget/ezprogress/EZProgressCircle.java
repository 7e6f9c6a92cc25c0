/*
 * Draws a circular progress ring: a full background circle, then a round-capped arc from the top,
 * clockwise, covering progress/max of the ring. Attributes are read once at construction into two
 * paints. setProgress stores the value and requests a redraw, and onDraw recomputes the arc bounds
 * from the measured size on every draw.
 */
package com.selvania.ezwidget.ezprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selvania.ezwidget.R;

/**
 * Docs: 圆形进度条控件.
 */

public class EZProgressCircle extends View {
    int strokeWidth;
    int backColor;
    int progressColor;
    int progress;
    int max;
    Paint backPaint;
    Paint progressPaint;

    public EZProgressCircle(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public EZProgressCircle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public EZProgressCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Missing attributes fall back to progress 0, max 100, a 1dp stroke, a gray background and
        // a red progress color; the one-argument constructor passes null attrs, so it always gets
        // these defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EZProgressCircle);
        progress = typedArray.getInteger(R.styleable.EZProgressCircle_progress, 0);
        max = typedArray.getInteger(R.styleable.EZProgressCircle_max, 100);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.EZProgressCircle_strokeWidth, (int) (getResources().getDisplayMetrics().density * 1));
        backColor = typedArray.getColor(R.styleable.EZProgressCircle_backColor, Color.GRAY);
        progressColor = typedArray.getColor(R.styleable.EZProgressCircle_progressColor, Color.RED);
        typedArray.recycle();

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(backColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF arcRect = getArcBounds();
        canvas.drawArc(arcRect, -90, 360, false, backPaint);
        // The sweep is progress/max scaled to degrees in float, so progress 25 of max 100 gives 90
        // degrees; starting at -90 puts the arc's start at twelve o'clock.
        canvas.drawArc(arcRect, -90, progress * 1.0f / max * 360, false, progressPaint);
    }

    public void setProgress(int progress) {
        // The value is stored as given, with no clamping to max, and invalidate triggers the
        // redraw.
        this.progress = progress;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    private RectF getArcBounds() {
        // Insets each side by half the stroke so the stroke, centered on the oval's edge, stays
        // inside the view; with integer division a 5px stroke insets 2px. A non-square view yields
        // an oval.
        return new RectF(strokeWidth/2, strokeWidth/2, getMeasuredWidth() - strokeWidth/2, getMeasuredHeight() - strokeWidth/2);
    }
}
