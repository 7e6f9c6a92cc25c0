/*
 * Forwards md5 hashing to DigestUtils.digest and returns its string unchanged.
 */
package com.velritia.panda.common.tools;

/**
 * md5工具类
 */
public class Md5Utils {

    /**
     * 小写十六进制的md5
     */
    public static String md5(String text) {
        return DigestUtils.digest(text);
    }
}
