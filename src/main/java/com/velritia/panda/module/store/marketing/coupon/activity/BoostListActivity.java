/*
 * Opened from BoostFragment's history entry, it only inflates activity_boost_list and sets a
 * back-enabled history title.
 */
package com.velritia.panda.module.store.marketing.coupon.activity;

import android.os.Bundle;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

public class BoostListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_list);
        setTitleWithBack("历史记录");
    }
}
