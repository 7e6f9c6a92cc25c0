/*
 * Draws the barcode scanner overlay on top of the camera preview, using the framing rectangle from
 * CameraManager. While scanning, it shades everything outside the frame, draws green corner marks
 * and a moving scan line, and shows candidate points gathered through addPossibleResultPoint. Each
 * draw then schedules a repaint of the frame area only, so the overlay keeps animating. Once
 * drawResultBitmap supplies an image, that image is shown in the frame and no further repaints are
 * scheduled. Scanning and the animation resume only after clearResultBitmap clears the image and
 * forces a redraw.
 */
package com.velritia.panda.module.common.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.velritia.panda.R;
import com.google.zxing.ResultPoint;

import camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

    private static final String TAG = "log";

    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 10L;
    /**
     * Full alpha value. It is set after setColor because setColor also replaces the paint's alpha.
     */
    private static final int OPAQUE = 0xFF;

    /**
     * 四个绿色边角对应的长度
     */
    private static final int CORNER_LENGTH = 60;

    /**
     * 中间那条线每次刷新移动的距离
     */
    private static final int SCANNER_SPEED = 5;

    /**
     * 扫描线距离取景框左右两边的距离
     */
    private static final int SCANNER_MARGIN = 5;

    /**
     * 字体大小
     */
    private static final int LABEL_TEXT_SIZE = 16;

    private static final int RESULT_POINT_MARGIN = 30;

    /**
     * 画笔对象的引用
     */
    private Paint paint;

    /**
     * Density truncated to whole pixels and used as the thickness of the corner marks. For
     * example, a density of 3.0 gives 3 px and a density of 2.75 gives 2 px.
     */
    private int densityPx;

    /**
     * Current vertical position of the scan line. It persists between draws so the line keeps
     * moving from frame to frame.
     */
    private int scanLineY;

    private int frameBottom;

    /**
     * When non-null, this image replaces the live scanning display and stops the animation loop.
     */
    private Bitmap resultBitmap;

    /**
     * Shade drawn outside the frame while scanning.
     */
    private final int maskColor;

    /**
     * Shade drawn outside the frame while a result bitmap is shown.
     */
    private final int resultColor;

    /**
     * 识别点的颜色
     */
    private final int resultPointColor;

    /**
     * 可能的识别点
     */
    private Collection<ResultPoint> possibleResults;

    /**
     * Points drawn on the previous frame. They are redrawn once more, smaller and half
     * transparent, and then dropped.
     */
    private Collection<ResultPoint> lastPossibleResults;

    /** Density */
    private static float density;
    /** Whether the scan line position has been initialized */
    boolean boundsInitialized;

    /**
     * 识别点的半径
     */
    private static final int POINT_RADIUS = 6;

    /**
     * Reads the display density once and allocates the first point set. The paint object is reused
     * for every draw, so each step below resets the colour and alpha it needs.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        densityPx = (int) density;
        paint = new Paint();

        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        resultPointColor = resources.getColor(R.color.possible_result_points);

        possibleResults = new HashSet<ResultPoint>(5);
    }

    /**
     * Does nothing and schedules no repaint if there is no camera manager or framing rect yet. In
     * that case the loop restarts only when something else invalidates the view.
     */
    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager == null) {
            return;
        }

        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }

        // The scan line starts at the top of the first frame seen. It is not reset if the frame
        // later changes.
        if (!boundsInitialized) {
            boundsInitialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four bands cover the area above the frame, left of it, right of it and below it. The
        // +1 offsets leave the frame's right column and bottom row unshaded.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        //已有识别结果的bitmap
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            // Drawn at the frame's top-left corner with full alpha. No repaint is posted on this
            // branch.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);

        } else { //正在扫描
            //取景框的绿色边角
            paint.setColor(Color.GREEN);
            //左上角
            canvas.drawRect(frame.left, frame.top, frame.left + densityPx, frame.top + CORNER_LENGTH, paint);
            // Each corner is two bars: one CORNER_LENGTH long and densityPx thick in each
            // direction.
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + densityPx, paint);
            //右上角
            canvas.drawRect(frame.right - densityPx, frame.top, frame.right, frame.top + CORNER_LENGTH, paint);
            canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + densityPx, paint);
            //左下角
            canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + densityPx, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - densityPx, frame.left + CORNER_LENGTH, frame.bottom, paint);
            //右下角
            canvas.drawRect(frame.right - densityPx, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - densityPx, frame.right, frame.bottom, paint);

            //绘制中间的线,每次刷新界面，中间的线往下移动SCANNER_SPEED
            //不断的向下移动，到达底部后在归到顶部
            scanLineY += SCANNER_SPEED;
            // The line wraps once it reaches the bottom. For example, with top 100 and bottom 400
            // it is drawn at 105, 110, and so on up to 395, then jumps back to 100. The first
            // frame draws it at top + 5.
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }

            // The line is 6 px tall, centred on scanLineY and inset SCANNER_MARGIN from each side
            // of the frame.
            canvas.drawRect(frame.left + SCANNER_MARGIN, scanLineY - 3, frame.right - SCANNER_MARGIN, scanLineY + 3, paint);

            paint.setColor(Color.WHITE);
            paint.setTextSize(density * LABEL_TEXT_SIZE);
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));
            //画可能的识别点
            Collection<ResultPoint> currentPossible = possibleResults;
            Collection<ResultPoint> currentLast = lastPossibleResults;
            if (currentPossible.isEmpty()) {
                // With no new points, the old ones are drawn this one last time and then
                // forgotten.
                lastPossibleResults = null;
            } else {
                possibleResults = new HashSet<ResultPoint>(5);
                lastPossibleResults = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_RADIUS, paint);
                }
            }
            if (currentLast != null) {
                // Older points are drawn at half the radius (3 px) and half alpha, so they read as
                // fading.
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_RADIUS / 2, paint);
                }
            }

            // Request another update at the animation interval, but only repaint the framing rect,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Clears the result image and redraws. That draw takes the scanning branch, which restarts the
     * repaint loop.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Draw a bitmap with the result points highlighted instead of the live scanning display.
     *
     * @param barcode An image of the decoded barcode.
     */
    public void drawResultBitmap(Bitmap barcode) {
        // Shows the given image in the frame on the next draw. It also stops further animated
        // repaints.
        resultBitmap = barcode;
        invalidate();
    }

    /**
     * Queues a point for the next draw. Adding the same object twice keeps it only once, because
     * it is stored in a set.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResults.add(point);
    }
}
