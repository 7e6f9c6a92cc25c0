/*
 * Shows the activity_daijin_list layout under a back-enabled history title; this activity loads no
 * data and sets no listeners.
 */
package com.velritia.panda.module.store.marketing.daijin.activity;

import android.os.Bundle;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

public class DaijinListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daijin_list);

        setTitleWithBack("历史记录");
    }
}
