/*
 * Shows the privacy-policy layout; it binds no views and loads nothing, so all its content comes
 * from activity_login_privacy.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

public class LoginPrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_privacy);
    }
}
