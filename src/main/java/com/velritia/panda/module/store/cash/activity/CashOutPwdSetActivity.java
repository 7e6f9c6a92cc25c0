/*
 * Hosts the cash-out password form: the layout supplies a container, and a CashPwdSetFragment is
 * added into it on creation under a title with a back button.
 */
package com.velritia.panda.module.store.cash.activity;

import android.os.Bundle;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.store.cash.fragment.CashPwdSetFragment;

public class CashOutPwdSetActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cashout_pwd_set);

        initViews();
    }

    private void initViews() {
        // The two false flags are passed to the base class helper as is, and that helper decides
        // their effect.
        addFragmentWithOptions(R.id.cash_out_pwd_set, new CashPwdSetFragment(), false, false);

        setTitleWithBack("设置密码");
    }
}
