/*
 * Formatting and lenient parsing helpers; every formatting call uses the Chinese locale.
 */
package com.velritia.panda.common.tools;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串处理
 */

public class StringUtils {

    /**
     * 格式化字符串
     */
    public static String formatString(String format, Object... args) {
        return String.format(Locale.CHINA, format, args);
    }

    public static SpannableString toRedSpannable(int value) {
        return toRedSpannable(String.valueOf(value));
    }

    public static SpannableString toRedSpannable(String value) {
        SpannableString spannableString = new SpannableString(String.format(Locale.CHINA, "共%s笔提现", value));
        // The span starts after the one-character prefix and ends before the three-character
        // suffix, so only the value is coloured. For "12" the text has length 6, and positions 1
        // to 3 hold "12".
        spannableString.setSpan(new ForegroundColorSpan(PermissionUtils.getColor(R.color.text_red)),
            1, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static String formatFloat(float value) {
        return formatText(String.valueOf(value));
    }

    public static String formatText(String value) {
        return String.format(Locale.CHINA, "¥%s", value);
    }

    public static int parseIntSafe(String value) {
        // Whole numbers are parsed directly, and decimals are cut at the point rather than
        // rounded: "12.7" gives 12 and "-3." gives -3. ".5" or "abc" gives 0. A whole number
        // beyond the int range still matches and makes parseInt throw.
        if (Pattern.matches("^-?\\d+$", value)) {
            return Integer.parseInt(value);
        } else if (Pattern.matches("^-?\\d+\\.\\d*$", value)) {
            return Integer.parseInt(value.substring(0, value.indexOf(".")));
        }
        return 0;
    }

    public static float parseFloatSafe(String value) {
        // Only digits with an optional fractional part are accepted, so ".5", "1e3" and "abc" all
        // give 0.
        if (Pattern.matches("^-?\\d+$", value) || Pattern.matches("^-?\\d+\\.\\d*$", value)) {
            return Float.parseFloat(value);
        }
        return 0f;
    }

    public static float parseAmount(Context context, String number) {
        // -1 marks failure; valid amounts are above 0 and at most 10000. For example, "0" gives -1
        // with a toast and "10000" is returned as is; unparsable or null text is caught and gives
        // -1 with a toast.
        float amount = -1;
        try {
            amount = Float.valueOf(number);
            if (amount <= 0) {
                amount = -1;
                ToastUtils.showToast(context, "输入金额有误");
            } else if (amount > 10000) {
                amount = -1;
                ToastUtils.showToast(context, "金额不能超过10000");
            }
        } catch (Exception e) {
            ToastUtils.showToast(context, "输入金额有误");
        }
        return amount;
    }
}
