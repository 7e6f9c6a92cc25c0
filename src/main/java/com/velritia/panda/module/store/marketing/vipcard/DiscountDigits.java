/*
 * Maps a discount value to drawable ids for its units digit and its first decimal digit, rounding
 * to one decimal place first.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import com.velritia.panda.R;

/**
 * 会员卡折扣数字图片
 */
public class DiscountDigits {

    private static final int[] INTEGER_RES = {
            R.drawable.num_0, R.drawable.num_1, R.drawable.num_2, R.drawable.num_3, R.drawable.num_4,
            R.drawable.num_5, R.drawable.num_6, R.drawable.num_7, R.drawable.num_8, R.drawable.num_9
    };

    private static final int[] DECIMAL_RES = {
            R.drawable.num_point_0, R.drawable.num_point_1, R.drawable.num_point_2, R.drawable.num_point_3, R.drawable.num_point_4,
            R.drawable.num_point_5, R.drawable.num_point_6, R.drawable.num_point_7, R.drawable.num_point_8, R.drawable.num_point_9
    };

    /**
     * 折扣整数位, 如 8.5 折的 8
     */
    public static int integerRes(float discount) {
        // Example: 8.46 rounds to 85, and 85 / 10 = 8, 8 % 10 = 8, giving num_8; a discount of 10
        // gives 100 / 10 % 10 = 0.
        return INTEGER_RES[Math.round(discount * 10) / 10 % 10];
    }

    /**
     * 折扣小数位, 如 8.5 折的 .5
     */
    public static int decimalRes(float discount) {
        // Example: 8.46 gives 85 % 10 = 5, so the result is num_point_5.
        return DECIMAL_RES[Math.round(discount * 10) % 10];
    }
}
