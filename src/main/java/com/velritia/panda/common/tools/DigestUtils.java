/*
 * Produces a lowercase hexadecimal MD5 digest of a string encoded as UTF-8. toHexString turns each
 * of the 16 digest bytes into two characters through byteToHex, giving a 32-character result.
 */
package com.velritia.panda.common.tools;

import java.security.MessageDigest;

/**
 * 摘要工具类
 */
public class DigestUtils {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "a", "b", "c", "d", "e",
        "f"};

    // 默认字符集
    private static final String DEFAULT_CHARSET = "utf-8";

    public static String digest(String password) {
        return digestWithCharset(password, DEFAULT_CHARSET);
    }

    private static String digestWithCharset(String password, String charset) {
        // 出错时返回原字符串
        String resultStr = password;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (charset == null || "".equals(charset)) {
                resultStr = toHexString(md.digest(password.getBytes()));
            } else {
                resultStr = toHexString(md.digest(password.getBytes(charset)));
            }
        } catch (Exception ex) {
        }
        return resultStr;
    }

    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte anB : b) {
            sb.append(byteToHex(anB));
        }
        return sb.toString();
    }

    private static String byteToHex(byte b) {
        // Java bytes are signed, so negative values are first moved into 0..255. For example, -1
        // becomes 255, which gives d1 15 and d2 15, i.e. "ff"; the byte 10 gives "0a".
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
