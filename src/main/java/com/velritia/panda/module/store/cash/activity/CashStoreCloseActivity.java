/*
 * Shows why the current store is closed and lets the user phone customer service. The reason text
 * comes from the store held in the user session. A tap on the complaint row places the call only
 * if the CALL_PHONE permission check passes. Otherwise the answer arrives in
 * onRequestPermissionsResult under request code 0, which places the same call on grant or shows a
 * toast on denial.
 */
package com.velritia.panda.module.store.cash.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.tools.PermissionUtils;

import store.StoreManager;

/**
 * 店铺关闭
 */
public class CashStoreCloseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_store_close);
        // Binding must follow setContentView so that the complaint row exists when its click
        // handler is attached.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitleWithBack("店铺已关闭");
        TextView tvReason = (TextView)findViewById(R.id.cash_store_close_reason);
        // Reads through the session to its store with no null check, so both must be present when
        // this screen opens.
        tvReason.setText(StoreManager.getUserSession().getStore().getShutdown());
    }

    @OnClick(R.id.ll_user_complaint)
    void userComplaint() {
        // Request code 0 passed here must match the code tested in onRequestPermissionsResult.
        if (PermissionUtils.hasPermission(CashStoreCloseActivity.this, Manifest.permission.CALL_PHONE, 0)) {
            callPhone(getString(R.string.service_tel));
        }
    }

    private void callPhone(String phoneNumber) {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // permission gate is needed.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // An empty result array, as for a cancelled request, is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(getString(R.string.service_tel));
            } else {
                ToastUtils.show(this, "请您允许电话权限");
            }
        } else {
            // Results for any other request code go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
