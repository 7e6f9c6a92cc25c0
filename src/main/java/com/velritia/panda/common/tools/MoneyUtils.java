/*
 * Compares decimal amounts given as strings through BigDecimal. Any string that fails to parse,
 * null included, becomes null and makes the checks report not equal, invalid or not positive.
 */
package com.velritia.panda.common.tools;

import java.math.BigDecimal;

/**
 * 金额比较
 */
public class MoneyUtils {

    /**
     * 两个金额数值相等
     */
    public static boolean isEqualTo(String amount, String other) {
        BigDecimal a = parse(amount);
        BigDecimal b = parse(other);
        // compareTo ignores scale, so "1.0" and "1.00" count as equal.
        return a != null && b != null && a.compareTo(b) == 0;
    }

    /**
     * 金额无法解析或不大于min（min为空时按0）
     */
    public static boolean isInvalidAmount(String amount, String min) {
        BigDecimal a = parse(amount);
        BigDecimal m = parse(min);
        // A min that does not parse counts as 0, so "0" or "-1" is invalid and "0.01" is not.
        return a == null || a.compareTo(m == null ? BigDecimal.ZERO : m) <= 0;
    }

    /**
     * 金额大于value
     */
    public static boolean isPositive(String amount, float value) {
        BigDecimal a = parse(amount);
        // String.valueOf keeps the float's short decimal form, so 0.1f compares as exactly 0.1
        // rather than its binary expansion.
        return a != null && a.compareTo(new BigDecimal(String.valueOf(value))) > 0;
    }

    private static BigDecimal parse(String amount) {
        try {
            // trim lets " 5 " parse; null throws NullPointerException, which is caught like any
            // parse error.
            return new BigDecimal(amount.trim());
        } catch (Exception e) {
            return null;
        }
    }
}
