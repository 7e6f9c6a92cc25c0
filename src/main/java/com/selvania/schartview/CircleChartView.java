/*
 * Draws a ring chart: a background circle, a gradient-shaded arc from startAngle spanning
 * sweepAngle degrees, and a guide line from the ring's upper-right edge that ends under two text
 * lines, a label and the sweep's percentage of 360 degrees. initPaints rebuilds the paints,
 * geometry and gradient from the current fields and measured size. It runs at construction, after
 * each setChartData and, posted, after visibility changes. onDraw only draws from those cached
 * values.
 */
package com.selvania.schartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class CircleChartView extends View {
    Paint backgroundPaint;
    Paint arcPaint;
    Paint linePaint;
    Paint textPaint;
    int strokeWidth;
    int backgroundColor;
    int textSize;
    int textColor;
    int lineStrokeWidth;
    int lineColor;
    int[] gradientColors;
    float[] gradientPositions;
    int startAngle, sweepAngle;
    int radius, centerX, centerY;
    Path arcPath, linePath;
    String centerText, percentText;

    RectF arcRect;

    public CircleChartView(Context context) {
        super(context);
        // This constructor leaves strokeWidth and backgroundColor at zero, which initPaints
        // replaces with 10px and gray.
        textSize = (int) (10 * getResources().getDisplayMetrics().density);
        textColor = Color.BLACK;
        lineStrokeWidth = (int) (10 * getResources().getDisplayMetrics().density);
        lineColor = Color.BLACK;
        initPaints();
    }

    public CircleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleChartView);
        // The stroke default is 10 raw pixels, not scaled by density, unlike the text and line
        // defaults.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleChartView_circleStrokeWidth, 10);
        backgroundColor = typedArray.getColor(R.styleable.CircleChartView_circleColor, Color.GRAY);
        textSize = typedArray.getDimensionPixelSize(R.styleable.CircleChartView_textSize, (int) (10 * getResources().getDisplayMetrics().density));
        textColor = typedArray.getColor(R.styleable.CircleChartView_textColor, Color.BLACK);
        lineStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleChartView_lineStrokeWidth, (int) (10 * getResources().getDisplayMetrics().density));
        lineColor = typedArray.getColor(R.styleable.CircleChartView_lineColor, Color.BLACK);
        typedArray.recycle();

        initPaints();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Posting runs initPaints later from the message queue, so the geometry can pick up a
        // measured size; the constructor's call sees a width and height of zero before layout.
        post(new Runnable() {
            @Override
            public void run() {
                initPaints();
            }
        });
    }

    /**
     * Null arrays and zero angles keep the previous values, so an angle cannot be set to 0 through
     * this method; every call rebuilds the paints and redraws.
     */
    public void setChartData(int[] gradientColors, float[] gradientPositions, int startAngle, int sweepAngle) {
        if (gradientColors != null) {
            this.gradientColors = gradientColors;
        }
        if (gradientPositions != null) {
            this.gradientPositions = gradientPositions;
        }
        if (startAngle != 0) {
            this.startAngle = startAngle;
        }
        if (sweepAngle != 0) {
            this.sweepAngle = sweepAngle;
        }
        initPaints();
    }

    private void initPaints() {
        // Zero means unset here, so a stroke width of 0 or a fully transparent color (value 0)
        // falls back to 10px and gray.
        if (strokeWidth == 0) {
            strokeWidth = 10;
        }

        if (backgroundColor == 0) {
            backgroundColor = Color.GRAY;
        }

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // The radius fits the ring within the height minus one stroke. Example: width 300, height
        // 200 and stroke 10 give radius 95 and center (150, 100).
        radius = (getMeasuredHeight() - strokeWidth) / 2;
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // The arc box is centered horizontally and inset half a stroke from the top; in the
        // example it is (55, 5, 245, 195), matching the background circle.
        arcRect = new RectF(
                getMeasuredWidth() / 2 - radius,
                strokeWidth / 2,
                getMeasuredWidth() / 2 - radius + 2 * radius,
                strokeWidth / 2 + radius * 2);

        arcPath = new Path();
        linePath = new Path();

        // The default gradient colors and stops are used only while none have been set.
        if (gradientColors == null) {
            gradientColors = new int[]{0xfffca6a2, 0xffff3d5c, 0xfffca6a2, 0xffff3d5c};
        }

        if (gradientPositions == null) {
            gradientPositions = new float[]{0.0f, 0.5f, 0.75f, 1.0f};
        }

        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, gradientColors, gradientPositions);
        Matrix matrix = new Matrix();
        sweepGradient.getLocalMatrix(matrix);
        // The sweep gradient is rotated around the center by an amount tied to startAngle, so its
        // color stops move with the arc's start.
        matrix.setRotate(startAngle - 94, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        arcPaint.setShader(sweepGradient);

        centerText = "占全部会员";
        // percentText is overwritten on every draw from sweepAngle.
        percentText = "100%";

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background circle is drawn first so the arc paints over it.
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        arcPath.reset();
        arcPath.addArc(arcRect, startAngle, sweepAngle);
        canvas.drawPath(arcPath, arcPaint);
        // 引导线及文字绘制
        float startPointX = getPointX(centerX, radius + strokeWidth / 2, -20);
        float startPointY = getPointY(centerY, radius + strokeWidth / 2, -20);
        linePath.reset();
        linePath.moveTo(startPointX, startPointY);
        float endPointX = getPointX(centerX, radius + 30, -20);
        float endPointY = getPointY(centerY, radius + 30, -20);
        linePath.lineTo(endPointX, endPointY);
        float textWidth = textPaint.measureText(centerText);
        linePath.lineTo(textWidth + endPointX, endPointY);
        canvas.drawPath(linePath, linePaint);

        // textInterval is one line height: the percentage baseline sits half a line above the
        // horizontal segment, and the label's baseline one line higher.
        float textInterval = textPaint.descent() - textPaint.ascent();
        // The percentage is the sweep over 360 degrees: a 90-degree sweep formats as 25.00%.
        percentText = String.format(Locale.CHINA, "%.2f%%", (sweepAngle / 360.0f) * 100);
        canvas.drawText(percentText, endPointX, endPointY - textInterval / 2, textPaint);
        canvas.drawText(centerText, endPointX, endPointY - textInterval / 2 - textInterval, textPaint);
    }

    private float getPointX(int centerX, int radius, int angle) {
        // Degrees are converted to radians using 3.14 as pi.
        return (float) (centerX + radius * Math.cos(angle * 3.14f / 180));
    }

    private float getPointY(int centerY, int radius, int angle) {
        return (float) (centerY + radius * Math.sin(angle * 3.14f / 180));
    }
}
