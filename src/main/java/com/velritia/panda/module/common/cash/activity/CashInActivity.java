/*
 * A screen that inflates the activity_cash_in layout on top of BaseActivity; it binds no views and
 * loads no data.
 */
package com.velritia.panda.module.common.cash.activity;

import android.os.Bundle;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

public class CashInActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_in);
    }
}
