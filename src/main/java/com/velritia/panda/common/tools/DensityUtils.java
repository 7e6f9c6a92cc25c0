/*
 * Converts dp to pixels by forwarding to DisplayUtils.dipToPx.
 */
package com.velritia.panda.common.tools;

import android.content.Context;

/**
 * 尺寸转换，同DisplayUtils
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dipToPx(context, dp);
    }
}
