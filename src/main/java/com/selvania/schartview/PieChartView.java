/*
 * Custom View that draws a pie chart from a list of PieData. setData swaps the list and requests a
 * redraw. onDraw sums the values, then walks the list clockwise from the top, drawing one filled
 * wedge per item sized by its share of the total plus a white label inside it. The pie is a circle
 * fitted to the smaller view side and centred in the view.
 */
package com.selvania.schartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块按数值占总数的比例画扇形，扇形中间写标签
 */
public class PieChartView extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieRect = new RectF();
    /**
     * Starts empty, so nothing is drawn before setData. The list given to setData is kept by
     * reference and must not be null, because onDraw iterates it.
     */
    private List<PieData> pieDataList = new ArrayList<>();

    public PieChartView(Context context) {
        super(context);
        init();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp text: scaledDensity makes the size follow the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<PieData> pieDataList) {
        this.pieDataList = pieDataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieData data : pieDataList) {
            total += data.value;
        }
        // An empty list or a sum that is zero or negative draws nothing, which also avoids
        // dividing by zero below.
        if (total <= 0) {
            return;
        }
        // The radius is half the smaller side: a 300x200 view gets radius 100, centred at (150,
        // 100).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        pieRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Canvas angles run clockwise from 3 o'clock, so -90 starts the first wedge at 12 o'clock.
        float startAngle = -90;
        for (PieData data : pieDataList) {
            // Each sweep is the item's share of 360 degrees: values 1 and 3 give 90 and 270
            // degrees.
            float sweepAngle = 360 * data.value / total;
            arcPaint.setColor(data.color);
            canvas.drawArc(pieRect, startAngle, sweepAngle, true, arcPaint);
            // The label sits on the wedge's middle angle at 60% of the radius. With start -90 and
            // sweep 90, the middle is -45 degrees, up and to the right of the centre.
            double middle = Math.toRadians(startAngle + sweepAngle / 2);
            canvas.drawText(data.label, centerX + (float) Math.cos(middle) * radius * 0.6f,
                    centerY + (float) Math.sin(middle) * radius * 0.6f, textPaint);
            startAngle += sweepAngle;
        }
    }

    /**
     * 一块扇形：颜色、标签、数值
     */
    public static class PieData {
        /**
         * Read directly by onDraw; value is a raw quantity that is turned into an angle against
         * the total, not a percentage.
         */
        private final int color;
        private final String label;
        private final float value;

        public PieData(int color, String label, float value) {
            this.color = color;
            this.label = label;
            this.value = value;
        }
    }
}
