/*
 * Places a phone call, asking for the call permission first when it is not held. callPhone stores
 * the number and tries dialNumber; if that fails, it requests the permission. The host must
 * forward the permission result to handlePermissionResult, which dials the stored number when the
 * first result is a grant.
 */
package com.velritia.panda.common.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.velritia.panda.base.widget.ToastUtils;

/**
 * 打电话
 */

public class PhoneCaller {
    private Context context;
    private String phoneNumber;

    public PhoneCaller(Context context) {
        this.context = context;
    }

    public void callPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        this.phoneNumber = phoneNumber;

        if (!dialNumber()) {
            // The context must be an Activity. The request code 241 is checked again in
            // handlePermissionResult.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 241);
        }
    }

    public void handlePermissionResult(final int requestCode, @NonNull String[] permissions, @NonNull int grantResults[]) {
        if (requestCode == 241 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialNumber();
        } else {
            ToastUtils.showToast(context, "请允许拨打电话权限");
        }
    }

    public boolean dialNumber() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL places the call directly without opening the dialer, so it needs CALL_PHONE.
        // Without that permission nothing is started and false is returned.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
