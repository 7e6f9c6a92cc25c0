/*
 * Hosts a ReconciliationFragment in R.id.rootView and gives the title bar a right-hand button that
 * asks that fragment to fetch devices.
 */
package com.velritia.panda.module.store.cash.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.store.cash.fragment.ReconciliationFragment;

public class TransactionRecordActivity extends BaseActivity {
    /**
     * Held so the title button can reach the fragment; initFragment sets it within onCreate, so it
     * is non-null before the button can be tapped.
     */
    private ReconciliationFragment reconciliationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        ButterKnife.bind(this);
        initTitleBar();
        initFragment();
    }

    private void initTitleBar() {
        setTitleWithRightText("对账", "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reconciliationFragment.fetchDevices();
            }
        });
    }

    private void initFragment() {
        reconciliationFragment = new ReconciliationFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rootView, reconciliationFragment);
        // commit schedules the transaction instead of running it at once, so the fragment's views
        // may not exist yet when onCreate returns.
        fragmentTransaction.commit();
    }
}
