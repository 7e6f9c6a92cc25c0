/*
 * Turns an amount string into a sequence of marker characters that VoliceElement maps to audio
 * clips. convert checks the text against the pattern, spells the integer part with digit and
 * place-unit markers through appendDigits, then adds a DOT marker and the decimal digits once
 * trailing zeros are dropped; for example "10050.50" becomes "1d05a.5".
 */
package com.velritia.panda.module.common.voice;

import java.util.regex.Pattern;

public class VoiceTextConverter {

    /**
     * Accepts 0, or an integer of one to five digits with no leading zero, optionally followed by
     * one or two decimal digits, so the largest place unit needed is ten-thousand.
     */
    private static Pattern numberPattern = Pattern.compile("^(([1-9]\\d{0,4})|([0]{1}))(\\.(\\d){1,2})?$");

    public static char[] convert(String source) {
        // Null or anything outside the pattern, such as a negative sign or six integer digits,
        // returns null rather than an empty array.
        if (source == null || !numberPattern.matcher(source).matches()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String[] numbers = source.split("\\.");
        char[] integers = numbers[0].toCharArray();
        if (integers[0] == '0') {
            builder.append(VoliceElement.findElementByChar(integers[0]).character);
        } else {
            appendDigits(builder, integers);
        }
        if (numbers.length == 2) {
            String tmp = String.valueOf(numbers[1].toCharArray());
            // Trailing zeros are stripped, so "3.00" ends with no dot at all and "12.50" speaks
            // only the 5.
            while (tmp.length() != 0) {
                if (tmp.endsWith("0")) {
                    tmp = tmp.substring(0, tmp.length() - 1);
                } else {
                    break;
                }
            }
            if (tmp.length() == 0) {
                return builder.toString().toCharArray();
            }
            builder.append(VoliceElement.DOT.character);
            for (char decimal : tmp.toCharArray()) {
                builder.append(VoliceElement.findElementByChar(decimal).character);
            }
        }
        return builder.toString().toCharArray();
    }

    // Each non-zero digit is followed by its unit; a run of zeros is spoken once before the next non-zero digit.
    private static void appendDigits(StringBuilder builder, char[] array) {
        // i counts the place power down from numberLength - 1 to 0 while digit - 1 walks the array
        // from its first character; for "305", i=2 is the 3 with the hundred marker, giving
        // "3b05".
        int numberLength = array.length;
        int unitDiff = numberLength - 1;
        for (int i = numberLength - 1; i >= 0; i--) {
            int digit = numberLength - i;
            if (array[digit - 1] != '0') {
                builder.append(array[digit - 1]);
                if (i != 0) {
                    builder.append(unitCharacter(i));
                }
            } else {
                // A zero followed only by zeros stays silent, and a zero is spoken only when the
                // next digit is non-zero, so a run of zeros yields a single zero marker;
                // isAllZeroFrom returning false also guarantees array[digit] is in range.
                if (!isAllZeroFrom(array, digit - 1)) {
                    if (i < unitDiff) {
                        if (array[digit] != '0') {
                            builder.append(VoliceElement.ZERO.character);
                        }
                    }
                }
            }
        }
    }

    private static boolean isAllZeroFrom(char[] array, int offset) {
        for (int i = offset; i < array.length; i++) {
            if (array[i] != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * Called only with powers 1 to 4, because the pattern limits the integer part to five digits.
     */
    private static char unitCharacter(int unitCount) {
        char unit;
        switch (unitCount) {
            case 4:
                unit = VoliceElement.TENTHOUSAND.character;
                break;
            case 3:
                unit = VoliceElement.THOUSAND.character;
                break;
            case 2:
                unit = VoliceElement.HUNDRED.character;
                break;
            case 1:
                unit = VoliceElement.TEN.character;
                break;
            default:
                unit = VoliceElement.DOT.character;
        }
        return unit;
    }

}
