/*
 * Shows the settlement screen layout under a title bar whose right icon opens
 * SettlementSpecDialog.
 */
package com.velritia.panda.module.common.settlement;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

/**
 * 结算页面
 */
public class SettlementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        setTitleWithRightIcon("结算", R.drawable.ic_settlement_spec, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on every tap of the icon.
                new SettlementSpecDialog(getContext()).show();
            }
        });
    }

}
