/*
 * Shows the cash-out screen from its layout with a title bar that has a right-side text button.
 * Tapping that button opens the cash-out list screen; the activity itself keeps no state.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.common.cash.activity.CashOutListActivity;

public class CashOutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cash_out);

        // The first argument is the title and the second is the right button's text; the listener
        // serves only that button.
        setTitleWithRightText("提现", "提现明细", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), CashOutListActivity.class);
                startActivity(intent);
            }
        });
    }
}
