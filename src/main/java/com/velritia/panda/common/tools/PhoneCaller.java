package com.velritia.panda.common.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.ag_2;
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
            ActivityCompat.requestPermissions((Activity) context, new String[]{}, 241);
        }
    }

    public void handlePermissionResult(final int requestCode, @ag_2 String[] permissions, @ag_2 int grantResults[]) {
        if (requestCode == 241 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialNumber();
        } else {
            ToastUtils.showToast(context, "");
        }
    }

    public boolean dialNumber() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
