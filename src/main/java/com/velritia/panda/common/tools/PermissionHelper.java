/*
 * Checks and requests runtime permissions for the context given at construction. hasPermission
 * works with any Context, but requestPermissions casts it to Activity. The outcome then reaches
 * that Activity's onRequestPermissionsResult with the same request code.
 */
package com.velritia.panda.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限请求
 */
public class PermissionHelper {
    private static PermissionHelper instance;
    private Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

}
