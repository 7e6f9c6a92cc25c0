/*
 * Static helpers for runtime permissions, network state, fast-click filtering, dp conversion,
 * resources, package info, the soft keyboard, phone calls, APK install and app-store links. Many
 * of them reach resources and services through MApplication.getContext(), so they work without an
 * Activity. The only shared state is the last-click timestamp used by isFastClick and its alias.
 */
package com.velritia.panda.common.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velritia.panda.MApplication;
import com.velritia.panda.base.widget.ToastUtils;

import java.io.File;

/**
 * 权限、网络、键盘、电话、应用市场等常用方法
 */
public class PermissionUtils {
    /**
     * Time of the last isFastClick call, shared by every caller; it starts at 0, so the first call
     * is never fast.
     */
    private static long lastClickTime;

    /**
     * 有权限时返回true，否则请求权限（结果在onRequestPermissionsResult中按requestCode处理）
     */
    public static boolean hasPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous: false means not granted yet, and the answer arrives later
        // in the Activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * 同hasPermission
     */
    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        return hasPermission(activity, permission, requestCode);
    }

    /**
     * 是否有存储权限
     */
    public static boolean hasStoragePermission() {
        // Only checks and never requests, unlike hasPermission.
        return ContextCompat.checkSelfPermission(MApplication.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 500毫秒内的重复点击返回true
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Every call updates the timestamp, fast or not, so taps at 0, 400 and 800 ms give false,
        // true, true.
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /**
     * 同isFastClick
     */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MApplication.getContext(), colorRes);
    }

    public static String getString(int stringRes) {
        return MApplication.getContext().getString(stringRes);
    }

    /**
     * 当前应用的包信息
     */
    public static PackageInfo getPackageInfo() {
        Context context = MApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty PackageInfo rather than null, so callers such as CommonParams read
            // 0 and null instead of failing.
            return new PackageInfo();
        }
    }

    public static void showKeyboard(EditText editText) {
        // Focus is requested first so the input method has a field to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 同showKeyboard
     */
    public static void showSoftInput(EditText editText) {
        showKeyboard(editText);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 拨号，message不为空时先确认
     */
    public static void callPhone(final Context context, final String phone, String message) {
        // Only null skips the confirmation; an empty message still shows the dialog. ACTION_DIAL
        // only opens the dialer with the number filled in.
        if (message == null) {
            dial(context, phone, Intent.ACTION_DIAL);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dial(context, phone, Intent.ACTION_DIAL);
                    }
                })
                .show();
    }

    /**
     * 确认后直接呼叫（调用前已有CALL_PHONE权限）
     */
    public static void showCallDialog(final Activity activity, final String phone, String content) {
        new AlertDialog.Builder(activity)
                .setTitle(phone)
                .setMessage(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL places the call directly, without the dialer step, which
                        // needs the CALL_PHONE permission.
                        dial(activity, phone, Intent.ACTION_CALL);
                    }
                })
                .show();
    }

    private static void dial(Context context, String phone, String action) {
        // Builds a tel: URI from the phone string as given.
        Intent intent = new Intent(action, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity Context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI from the raw path plus the APK MIME type, so the system picks a package
        // installer.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开应用市场的本应用页
     */
    public static void openMarket(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showInfo("未找到应用市场");
        }
    }

    /**
     * 到应用市场评价
     */
    public static void openMarketComment(Activity activity) {
        // Opens the same store page as openMarket.
        openMarket(activity);
    }
}
