/*
 * Reports the write-external-storage permission through a granted/denied callback.
 * requestStoragePermission calls onGranted at once when the permission is held. Otherwise it calls
 * onDenied and then requests the permission with code 101, and handlePermissionResult reports the
 * later outcome.
 */
package com.velritia.panda.common.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 存储权限辅助类
 */
public class StoragePermissionHelper extends PermissionHelper {
    public StoragePermissionHelper(Context context) {
        super(context);
    }

    public void requestStoragePermission(StoragePermissionCallback callback) {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            callback.onGranted();
        } else {
            callback.onDenied();
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, StoragePermissionCallback callback) {
        // Null or empty arrays, which the platform delivers when the request is interrupted, are
        // treated as denied.
        if (permissions == null || permissions.length == 0) {
            callback.onDenied();
            return;
        }

        if (grantResults == null || grantResults.length == 0) {
            callback.onDenied();
            return;
        }

        // Only the first entry is checked. A result with another request code or another first
        // permission triggers neither callback.
        if (requestCode == 101 && permissions[0].equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }


    public interface StoragePermissionCallback {
        void onGranted();

        void onDenied();
    }
}
