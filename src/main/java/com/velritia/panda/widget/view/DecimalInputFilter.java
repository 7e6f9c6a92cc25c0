/*
 * Amount filter that accepts an edit only if the resulting text is a plain decimal with at most
 * decimalDigits fractional digits, no leading dot, and no value above maxValue.
 */
package com.velritia.panda.widget.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：限制小数位数和最大值
 */
public class DecimalInputFilter implements InputFilter {
    private int decimalDigits = 2;
    private double maxValue = Double.MAX_VALUE;

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit. Returning null keeps the edit, and
        // returning "" drops it.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // With 2 digits, "12." and "12.34" pass but "12.345" fails. The leading-dot check also
        // keeps "." away from parseDouble.
        if (!result.matches("\\d*(\\.\\d{0," + decimalDigits + "})?") || result.startsWith(".")) {
            return "";
        }
        if (Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
