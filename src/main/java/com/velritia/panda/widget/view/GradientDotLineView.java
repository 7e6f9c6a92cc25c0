/*
 * Dashed line with a color gradient, drawn through the middle of the view along its longer side.
 * The paint is set up once as a stroke with 3dp dashes and 3dp gaps; setLineWidth and setColors
 * change it and redraw. Nothing is drawn until colors are set.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变色虚线：沿长边画线，颜色从 colors[0] 渐变到最后一个
 */
public class GradientDotLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors;

    public GradientDotLineView(Context context) {
        super(context);
        init();
    }

    public GradientDotLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));
        // Default stroke width of 1dp.
        setLineWidth(1f);
    }

    /**
     * 线宽（dp）
     */
    public void setLineWidth(float widthDp) {
        paint.setStrokeWidth(widthDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null) {
            return;
        }
        // A square view counts as horizontal. A 200×10 view draws from (0,5) to (200,5); a 10×200
        // view draws from (5,0) to (5,200).
        boolean vertical = getHeight() > getWidth();
        float endX = vertical ? getWidth() / 2f : getWidth();
        float endY = vertical ? getHeight() : getHeight() / 2f;
        float startX = vertical ? endX : 0;
        float startY = vertical ? 0 : endY;
        // The gradient spans the line's own endpoints with the colors evenly spaced, since
        // positions are null. LinearGradient needs at least two colors.
        paint.setShader(new LinearGradient(startX, startY, endX, endY, colors, null, Shader.TileMode.CLAMP));
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
