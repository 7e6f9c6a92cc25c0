/*
 * Scan-to-login screen built on QrcodeScannerActivity. It binds the viewfinder, shows a back
 * button and title, and passes the viewfinder to the scanner base class.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.module.common.qrcode.activity.QrcodeScannerActivity;
import com.velritia.panda.module.common.qrcode.view.ViewfinderView;

/**
 * 扫码登录页面
 */
public class ScanLoginActivity extends QrcodeScannerActivity {

    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login);
        ButterKnife.bind(this);
        getTitleBar().showBackButton();
        setKeepScreenOn();
    }

    /**
     * Sets the title and registers the bound viewfinder with the base class; ButterKnife.bind must
     * run first, or viewfinderView is still null here.
     */
    private void setKeepScreenOn() {
        setTitleWithBack("扫码登录");
        setViewfinderView(viewfinderView);
    }
}
