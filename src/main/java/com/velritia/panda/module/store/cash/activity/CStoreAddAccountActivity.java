/*
 * Finishes adding a store by attaching a login account to request parameters that an earlier
 * screen built and passed as the "params" intent extra. After the demo-session check and
 * validation of username and password, that params object is posted with type 1. On success the
 * server's msg is shown, a SubStoreEvent with type 0 is posted, and the screen closes after the
 * default delay. A terms link opens LoginTermsActivity.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.event.SubStoreEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.user.activity.LoginTermsActivity;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

public class CStoreAddAccountActivity extends BaseActivity {

    @BindView(R.id.caa_submit)
    Button mBtnSubmit;
    @BindView(R.id.caa_username)
    EditText mETUsername;
    @BindView(R.id.caa_pwd)
    EditText mETPwd;

    /**
     * Set only from the intent in onCreate. This screen adds fields but never sets an API type, so
     * the request goes wherever the passed params point.
     */
    private MRequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cstore_add_account);
        ButterKnife.bind(this);
        setTitleWithBack("添加门店");
        loadParams();
    }

    private void loadParams() {
        params = (MRequestParams) getIntent().getSerializableExtra("params");
    }

    @OnClick(R.id.caa_submit)
    void onCaaSubmitClicked() {
        UserSession session = UserSession.currentSession();
        if (session != null && session.isDemoAccount()) {
            ToastUtils.showToast(CStoreAddAccountActivity.this, getString(R.string.tips_add_store));
            return;
        }
        submitAddAccount();
    }

    @OnClick(R.id.caa_terms)
    void onCaaTermsClicked() {
        startActivity(new Intent(this, LoginTermsActivity.class));
    }

    private void submitAddAccount() {
        // Put before validation, so params already hold type 1 even when the input is rejected and
        // the user submits again.
        params.put("type", 1);
        String username = mETUsername.getText().toString();
        // Same rule as the account edit screen: 3 to 30 letters, digits or Chinese characters from
        // the pattern's range.
        if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{3,30}$", username)) {
            ToastUtils.showError(this, "登录账号名不合法");
            return;
        }
        String password = mETPwd.getText().toString();
        if (!Pattern.matches("^.{6,30}$", password)) {
            ToastUtils.showError(this, "登录密码不合法");
            return;
        }
        params.put("phone", username);
        params.put("password", password);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                ToastUtils.showMessage(CStoreAddAccountActivity.this, result.getString("msg"));
                // CStoreActivity finishes only on type 1, so this type 0 event does not close it.
                EventBus.getDefault().post(new SubStoreEvent(0));
                finishWithDefaultDelay();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
