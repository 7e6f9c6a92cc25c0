/*
 * Lists the service and privacy agreements. A tap on the account row opens LoginTermsActivity and
 * a tap on the privacy row opens LoginPrivacyActivity.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

public class ProtocalListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocal_list);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitleWithBack("服务及隐私协议");
    }

    @OnClick({R.id.rl_account, R.id.rl_privacy})
    void onClick(View view) {
        // Both rows share this handler, so it dispatches on view id; any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_account:
                startActivity(new Intent(this, LoginTermsActivity.class));
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(this, LoginPrivacyActivity.class));
                break;
        }
    }
}
