/*
 * Reads and writes single values in two private preference files of the application: "config" for
 * settings and "cache" for the cache strings. Each call fetches the file through MApplication's
 * instance. The put methods use apply, so later reads see the value at once while the disk write
 * happens in the background.
 */
package com.velritia.panda.common.tools;

import com.velritia.panda.MApplication;

/**
 * SharedPreferences
 */
public class SharedPrefs {
    public static boolean hasKey(String key) {
        return MApplication.getInstance().getSharedPreferences("config", 0).contains(key);
    }

    public static void putBoolean2(String key, boolean value) {
        MApplication.getInstance().getSharedPreferences("config", 0).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        // The default is returned only when the key is absent. A key stored with a different type
        // makes the getter throw ClassCastException.
        return MApplication.getInstance().getSharedPreferences("config", 0).getBoolean(key, defaultValue);
    }

    public static void putString2(String key, String value) {
        MApplication.getInstance().getSharedPreferences("config", 0).edit().putString(key, value).apply();
    }

    public static String getString2(String key, String defaultValue) {
        return MApplication.getInstance().getSharedPreferences("config", 0).getString(key, defaultValue);
    }

    public static void putInt2(String key, int value) {
        MApplication.getInstance().getSharedPreferences("config", 0).edit().putInt(key, value).apply();
    }

    public static int getInt2(String key, int defaultValue) {
        return MApplication.getInstance().getSharedPreferences("config", 0).getInt(key, defaultValue);
    }

    public static void putLong2(String key, long value) {
        MApplication.getInstance().getSharedPreferences("config", 0).edit().putLong(key, value).apply();
    }

    public static long getLong2(String key , long defaultValue) {
        return MApplication.getInstance().getSharedPreferences("config", 0).getLong(key, defaultValue);
    }

    public static void putCacheString(String key, String value) {
        MApplication.getInstance().getSharedPreferences("cache", 0).edit().putString(key, value).apply();
    }

    public static String getCacheString(String key, String defaultValue) {
        return MApplication.getInstance().getSharedPreferences("cache", 0).getString(key, defaultValue);
    }
}
