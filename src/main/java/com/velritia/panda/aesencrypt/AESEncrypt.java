/*
 * Exposes native signature-check, key, encode and decode routines from the AESEncrypt library,
 * which the static block loads on class initialization; the three synchronized methods lock on the
 * class.
 */
package com.velritia.panda.aesencrypt;

import android.content.Context;

public class AESEncrypt {

    static{
        System.loadLibrary("AESEncrypt");
    }

    /**
     * 验证签名合法性
     */
    public static native int checkSignature(Context context);
    /**
     * 获取秘钥
     */
    public static native synchronized String getKey();

    /**
     * 加密
     */
    public static native synchronized String encode(Context context, String data);

    /**
     * 解密
     */
    public static native synchronized String decode(Context context, String encodeDate);

}
