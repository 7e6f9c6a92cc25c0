/*
 * Many named entry points, for info, success, error, warning, tip, failure and plain messages, all
 * funnel into show, so every kind looks the same on screen. The overloads without a Context use
 * MApplication.getContext(), so callers without an Activity can still show a message.
 */
package com.velritia.panda.base.widget;

import android.content.Context;
import android.widget.Toast;

import com.velritia.panda.MApplication;

/**
 * 短提示：各种提示类型都显示为普通的短 Toast
 */
public class ToastUtils {

    /**
     * No instances; the class holds only static methods.
     */
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        // LENGTH_SHORT for every message; changing it here changes every wrapper below and those
        // in MessageToast and Toaster as well.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(CharSequence text) {
        // Uses the application-wide context from MApplication rather than a caller's context.
        show(MApplication.getContext(), text);
    }

    public static void showInfo(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showInfo(CharSequence text) {
        show(MApplication.getContext(), text);
    }

    public static void showInfoToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showError(CharSequence text) {
        show(MApplication.getContext(), text);
    }

    public static void showErrorToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWarningToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTip(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFailure(Context context, CharSequence text) {
        show(context, text);
    }
}
