/*
 * Draws one dot per real banner item along the bottom of an EZBannerView, and colours the dot at
 * the view's current real position differently. The view calls draw after its children, so the
 * dots sit on top. Default sizes are density-scaled pixels.
 */
package com.selvania.ezwidget.ezbanner;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BannerIndicator {

    private float density;
    private Paint paint;
    private EZBannerView bannerView;
    private int normalColor, selectedColor;
    private int dotRadius, dotGap;
    /**
     * visible starts false, so no dots are drawn until setVisible(true) is called.
     */
    private boolean visible;

    public BannerIndicator(EZBannerView bannerView) {
        density = Resources.getSystem().getDisplayMetrics().density;
        this.bannerView = bannerView;
        paint = new Paint();
        paint.setAntiAlias(true);
        dotGap = (int) (16 * density);
        dotRadius = (int) (4 * density);
        normalColor = Color.GRAY;
        selectedColor = Color.WHITE;
    }

    public void setDotGap(int dotGap) {
        this.dotGap = dotGap;
    }

    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setVisible(boolean show) {
        this.visible = show;
    }

    void draw(Canvas canvas) {
        if (!visible || bannerView.getRealCount() == 1) return;
        // Total row width in pixels. At density 1, with radius 4, gap 16 and 3 items, it is
        // 20*3-16 = 44.
        int width = (dotRadius + dotGap) * bannerView.getRealCount() - dotGap;
        for (int i = 0; i < bannerView.getRealCount(); i++) {
            int radius;
            if (bannerView.getRealPosition() == i) {
                radius = dotRadius;
                paint.setColor(selectedColor);
            } else {
                paint.setColor(normalColor);
                radius = dotRadius;
            }
            // Centres the row, then steps each dot by radius plus gap. On a 360-pixel view with
            // those numbers, dot 1 lands at (360-44)/2 + 22 = 180.
            int cx = (bannerView.getMeasuredWidth() - width) / 2 + ((dotRadius + dotGap) * i + dotRadius / 2);
            // Dots sit four radii above the bottom edge.
            canvas.drawCircle(cx, bannerView.getMeasuredHeight() - dotRadius * 4, radius, paint);
        }
    }

}
