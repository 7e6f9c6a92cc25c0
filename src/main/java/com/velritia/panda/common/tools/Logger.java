/*
 * Static logging facade that forwards to LogUtils, or to android.util.Log for the throwable
 * variants. All output is dropped unless the debug flag was set when the class loaded.
 */
package com.velritia.panda.common.tools;

import android.util.Log;

import com.velritia.panda.MApplication;
import com.selvania.ezdebug.LogUtils;

/**
 * Logger, 可直接替换Android.util.Log
 */
public class Logger {
    /**
     * Copied once at class initialisation, so later changes to MApplication.isDebug have no effect
     * here.
     */
    private final static boolean DEBUG = MApplication.isDebug;

    private Logger() {
    }

    public static void logVerbose(String tag, String message) {
        // A null message is dropped silently even in debug builds; a null tag is passed through as
        // is.
        if (DEBUG && message != null) {
            LogUtils.verbose(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (DEBUG && message != null) {
            LogUtils.debug(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (DEBUG && message != null) {
            LogUtils.info(tag, message);
        }
    }

    public static void logWarn(String tag, String message) {
        if (DEBUG && message != null) {
            LogUtils.warn(tag, message);
        }
    }

    /**
     * Notice has no level of its own and is logged at info level.
     */
    public static void logNotice(String tag, String message) {
        if (DEBUG && message != null) {
            LogUtils.info(tag, message);
        }
    }

    public static void logWarnWithThrowable(String tag, String message, Throwable tr) {
        if (DEBUG && message != null) {
            Log.w(tag, message, tr);
        }
    }

    public static void logInfoWithThrowable(String tag, String message, Throwable tr) {
        if (DEBUG && message != null) {
            Log.i(tag, message, tr);
        }
    }

    private static String getCallerInfo() {
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        return ste.getFileName() + "(" + ste.getLineNumber() + ") " + ste.getMethodName() + ": ";
    }
}
