/*
 * Web page screen for help and customer service, built on BaseWebViewActivity; the two static
 * start methods pass the title, URL and share flag to it through intent extras. After the base
 * onCreate, the title bar is replaced with one that keeps the current title and adds a phone icon.
 * Tapping the icon checks the CALL_PHONE permission and, when the check passes, shows a dialog for
 * calling the service number taken from string resources.
 */
package com.velritia.panda.module.store.cash.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseWebViewActivity;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.common.tools.PermissionUtils;

public class InstructionManualActivity extends BaseWebViewActivity {

    private static final String TAG = "InstructionManualActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.logDebug(TAG, "onCreate start ...");
        super.onCreate(savedInstanceState);
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        // Keeps the current title and adds a phone icon on the right; initBackButton afterwards
        // adds back navigation to the same bar.
        setTitleWithRightIcon(getCurrentTitle(), R.drawable.ic_service_call,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The call dialog appears only when checkPermission returns true;
                        // otherwise this tap does nothing more.
                        if (PermissionUtils.checkPermission(InstructionManualActivity.this,
                                Manifest.permission.CALL_PHONE, 0)) {
                            PermissionUtils.showCallDialog(InstructionManualActivity.this, getString(R.string
                                    .service_phone), getString(R.string.service_tel));
                        }
                    }


                });
        initBackButton();
    }

    /**
     * Opens the default help page with sharing enabled.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InstructionManualActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param_title", "帮助与客服");
        bundle.putString("param_url", ServerUrls.getDemoUrl());
        bundle.putBoolean("param_support_share", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * url is appended as a raw query after '?' without encoding, so the caller passes it without a
     * leading '?'; for example, "a=1&b=2" loads the demo URL followed by ?a=1&b=2.
     */
    public static void startWithQuery(Context context, String url) {
        Intent intent = new Intent(context, InstructionManualActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param_title", "帮助与客服");
        bundle.putString("param_url", ServerUrls.getDemoUrl() + "?" + url);
        bundle.putBoolean("param_support_share", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
