/*
 * Lazily builds one shared map of app and device details to send as common request parameters.
 * getInstance creates it under a class lock on first call, and asMap returns that same map every
 * time.
 */
package com.velritia.panda.common.tools;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求的公共参数（设备信息），不加密
 */
public class CommonParams {
    private static CommonParams instance;

    private final Map<String, Object> params = new LinkedHashMap<>();

    private CommonParams() {
        // If the package lookup fails this PackageInfo is empty, so version_code is 0 and
        // version_name is null.
        PackageInfo info = PermissionUtils.getPackageInfo();
        params.put("version_code", info.versionCode);
        params.put("version_name", info.versionName);
        params.put("platform", 1);// 1 安卓
        params.put("system_version", Build.VERSION.RELEASE);
        params.put("from_brand", Build.BRAND);
    }

    public static synchronized CommonParams getInstance() {
        if (instance == null) {
            instance = new CommonParams();
        }
        return instance;
    }

    /**
     * Returns the live map, not a copy; a caller's change is seen by every later caller.
     */
    public Map<String, Object> asMap() {
        return params;
    }
}
