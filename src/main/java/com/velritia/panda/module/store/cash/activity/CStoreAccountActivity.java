/*
 * Lets the user change a store's login account and password. The store arrives as the "store"
 * intent extra, and its phone prefills the account field. The title's right-hand button validates
 * the three fields and posts an edit_store request. On success the server's msg is shown and the
 * screen closes after the base class's default delay.
 */
package com.velritia.panda.module.store.cash.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.Store;

import java.util.regex.Pattern;

public class CStoreAccountActivity extends BaseActivity {

    @BindView(R.id.ca_account)
    EditText mETAccount;
    @BindView(R.id.ca_pwd)
    EditText mETPwd;
    @BindView(R.id.ca_pwd_confirm)
    EditText mETPwdConfirm;

    private Store store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cstore_account);
        ButterKnife.bind(this);
        setTitleWithRightText("修改登录账号和密码", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a store there is no id to send, so the button does nothing.
                if (store == null) {
                    return;
                }
                submitAccountChange();
            }
        });
        store = (Store) getIntent().getSerializableExtra("store");
        if (store != null) {
            mETAccount.setText(store.getPhone());
            // Places the cursor after the prefilled text.
            mETAccount.setSelection(store.getPhone().length());
        }
    }

    private void submitAccountChange() {
        String account = mETAccount.getText().toString();
        String password = mETPwd.getText().toString();
        String passwordConfirm = mETPwdConfirm.getText().toString();
        // Requires 3 to 30 characters, each a Chinese character from the pattern's Unicode range,
        // an ASCII letter or a digit: "ab" and "a_bc" fail, while "abc1" passes.
        if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{3,30}$", account)) {
            ToastUtils.showToast(this, "账号不得少于3位");
            return;
        }
        // Accepts any 6 to 30 characters other than line breaks, so a 31-character password fails
        // here too.
        if (!Pattern.matches("^.{6,30}$", password)) {
            ToastUtils.showToast(this, "密码不得少于6位");
            return;
        }
        if (!password.equals(passwordConfirm)) {
            ToastUtils.showToast(this, "两次密码不一致");
            return;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("edit_store");
        params.put("id", store.getId());
        // The account text is sent under the phone key alongside type 3 and the store id.
        params.put("type", 3);
        params.put("phone", account);
        params.put("password", password);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                ToastUtils.showMessage(CStoreAccountActivity.this, result.getString("msg"));
                finishWithDefaultDelay();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
