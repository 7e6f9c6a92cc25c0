/*
 * Converts between dp and pixels and reports screen size, caching density, width and height in
 * static fields after the first lookup. The -1 start values mark each cache as empty. The Context
 * passed first therefore supplies the values for the rest of the process, and later display metric
 * changes are not picked up.
 */
package com.velritia.panda.common.tools;

import android.content.Context;

/**
 * 屏幕相关工具类
 */
public final class DisplayUtils {
    private static float density = -1;
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    private DisplayUtils() {
    }

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        if (density <= 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * dp转像素px
     */
    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive input to the nearest pixel: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28px.
        return (int)(dp * getDensity(context) + 0.5f);
    }

    /**
     * 像素px转dp
     */
    public static int pxToDip(Context context, float px) {
        // Same rounding in the other direction: 100px at density 3 gives 33.33 + 0.5, truncated to
        // 33dp.
        return (int)(px / getDensity(context) + 0.5f);
    }

    /**
     * 获取屏幕分辨率-宽
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth <= 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    /**
     * 获取屏幕分辨率-高
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight <= 0) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }
}
