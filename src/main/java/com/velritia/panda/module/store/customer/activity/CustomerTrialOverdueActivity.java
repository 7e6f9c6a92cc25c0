/*
 * Shows the expired-service screen with the title from getOverdueTitle; subclasses override that
 * method to change only the title.
 */
package com.velritia.panda.module.store.customer.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

/**
 * 顾客管理试用已到期
 */
public class CustomerTrialOverdueActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_trial_overdue);
        ButterKnife.bind(this);
        setTitleWithBack(getOverdueTitle());
    }

    /**
     * Title hook; CustomerOverdueActivity overrides it and keeps the rest of this screen.
     */
    protected String getOverdueTitle() {
        return "试用已到期";
    }

    /**
     * 去开通/续费
     */
    void pay() {
        // Finishing right after starting the guide removes this screen, so Back from the guide
        // skips the expiry notice.
        startActivity(new Intent(this, CustomerGuideActivity.class));
        finish();
    }
}
