/*
 * Draws a progress arc clockwise from the top, with a full circle drawn over it at its own radius,
 * each with its own color and stroke. initAttrs reads the attributes into fields and paints.
 * updateLayout then derives the center, any radius not set in XML, and the arc bounds from the
 * measured size. setProgressAnimated changes only sweepAngle, animating it from zero to the target
 * over one second and redrawing on each frame.
 */
package com.selvania.schartview;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    int arcColor;
    int arcStrokeWidth;
    int arcRadius;
    int circleColor;
    int innerStrokeWidth;
    int circleRadius;
    int sweepAngle;
    int centerX, centerY;

    /**
     * True when the matching radius attribute is absent, in which case updateLayout recomputes
     * that radius from the measured width on each call.
     */
    boolean arcRadiusFromWidth;
    boolean circleRadiusFromWidth;

    RectF arcBounds;
    Paint arcPaint;
    Paint circlePaint;

    public CircleProgressView(Context context) {
        // Delegating with null attrs means every value falls back to its default in initAttrs.
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        initAttrs(typedArray);
        typedArray.recycle();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyleAttr, 0);
        initAttrs(typedArray);
        typedArray.recycle();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyleAttr, defStyleRes);
        initAttrs(typedArray);
        typedArray.recycle();
    }

    private void initAttrs(TypedArray typedArray) {
        float density = getResources().getDisplayMetrics().density;
        // arc attr
        arcColor = typedArray.getColor(R.styleable.CircleProgressView_arcColor, Color.WHITE);
        arcStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_arcStrokeWidth, (int) (2 * density));
        arcRadiusFromWidth = !typedArray.hasValue(R.styleable.CircleProgressView_arcRadius);
        // The fallback uses getMeasuredWidth, which is zero during construction. The stroke is
        // then subtracted, so an XML radius of 50px with a 4px stroke becomes 46.
        arcRadius = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_arcRadius, getMeasuredWidth() / 2);
        arcRadius = arcRadius - arcStrokeWidth;
        // circle attr
        circleColor = typedArray.getColor(R.styleable.CircleProgressView_circleColor, Color.WHITE);
        innerStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_circleStrokeWidth, (int) (2 * density));
        circleRadiusFromWidth = !typedArray.hasValue(R.styleable.CircleProgressView_circleRadius);
        circleRadius = typedArray.getDimensionPixelSize(R.styleable.CircleProgressView_circleRadius, getMeasuredWidth() / 2);
        circleRadius = circleRadius - innerStrokeWidth;
        // paint
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(innerStrokeWidth);
        circlePaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setAntiAlias(true);

        // The first call runs before any measurement. The posted second call recomputes the
        // center, radii and bounds later from the message queue, when a measured size may be
        // available.
        updateLayout();
        post(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });
    }

    public void setProgressAnimated(int progress) {
        // Progress is a percentage: 75 gives a target of 270 degrees.
        final int angle = (int) ((progress / 100.0f) * 360);
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(1000);
        // The animated value runs from 0 to 1, and each frame scales the target angle by it, so
        // every call restarts the arc from zero; halfway toward a 270-degree target, sweepAngle is
        // 135.
        animator.setFloatValues(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (int) ((float) animation.getAnimatedValue() * angle);
                invalidate();
            }
        });
        animator.start();
    }

    private void updateLayout() {
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        if (arcRadiusFromWidth) {
            // Example: width 200 with a 4px stroke gives a radius of 96.
            arcRadius = getMeasuredWidth() / 2 - arcStrokeWidth;
        }
        if (circleRadiusFromWidth) {
            circleRadius = getMeasuredWidth() / 2 - innerStrokeWidth;
        }

        // The bounds form a square of side 2 × arcRadius, centered in the view.
        arcBounds = new RectF(
                getMeasuredWidth() / 2 - arcRadius,
                getMeasuredHeight() / 2 - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting at -90 degrees puts the arc's start at the top. The circle is drawn afterwards,
        // so it covers the arc where they overlap.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
    }
}
