/*
 * Lets a store change its password after the server checks the old one. At start it checks whether
 * the current store has a tx_pwd; if it has none, promptSetPassword asks the server, which either
 * unlocks input or leads to a dialog offering CashOutPwdSetActivity. Once the grid box is filled
 * and the old password is verified, a PasswordChangeFragment is added with the old password in its
 * arguments. A wrong password clears the box and reports how many of three attempts are left,
 * closing the screen once none remain.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.module.store.cash.activity.CashOutPwdSetActivity;
import com.velritia.panda.module.store.user.fragment.PasswordChangeFragment;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;
import store.StoreManager;

public class PwdChangeActivity extends BaseActivity {
    /**
     * Grid input for the old password; after verification it is cleared while the fragment takes
     * over.
     */
    private GridPasswordView passwordBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_change);
        setTitleWithBack("修改密码");

        // The left title image goes through onBackPressed, so it behaves the same as the back key.
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        passwordBox = (GridPasswordView) findViewById(R.id.password_box);

        passwordBox.setPasswordListener(new GridPasswordView.PasswordListener() {
            @Override
            public void onInputFinished(final String password) {
                // Verification waits 500 ms after input finishes. If the password is empty by
                // then, the user is asked to type it again and no request is sent.
                passwordBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showToast(getContext(), "操作过快，请重新输入");
                        } else {
                            verifyOldPassword(password);
                        }
                    }
                }, 500);
            }

            @Override
            public void onTextChanged(String s) {

            }
        });

        // Queued through postRunnable. A store without tx_pwd goes to promptSetPassword; otherwise
        // the box gets focus for typing.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(StoreManager.getInstance().getStore().getTx_pwd())) {
                    // 提示设置密码
                    promptSetPassword();
                } else {
                    passwordBox.requestFocus();
                }
            }
        });
    }

    private void showConfirmFragment(String oldPwd) {
        PasswordChangeFragment fragment = new PasswordChangeFragment();
        Bundle bundle = new Bundle();
        // The fragment gets is_confirm=false and the verified old password under old_pwd.
        bundle.putBoolean("is_confirm", false);
        bundle.putString("old_pwd", oldPwd);
        fragment.setArguments(bundle);
        addFragmentWithOptions(R.id.pc_fragment, fragment, true, false);
        // The grid is cleared once the fragment is added, so the old password no longer sits in
        // it.
        passwordBox.clearPassword();
    }

    private void verifyOldPassword(final String oldPassword) {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_edit_pwdnum");
        params.put("oldpwd", oldPassword);
        // The handler is built with setShowResponseToast(false), and onFailure shows its own
        // warnings for a rejected password.
        getHttpClient().postSigned(this, params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                showConfirmFragment(oldPassword);
            }

            @Override
            public void onFailure(FailType failType, JSONObject jsonObject) {
                super.onFailure(failType, jsonObject);
                // Only a RESPONSE failure reads msg, as the number of attempts already used.
                if (failType == FailType.RESPONSE) {
                    passwordBox.clearPassword();
                    int changeCount = jsonObject.getIntValue("msg");
                    // The limit is 3, so a count of 1 shows 3 - 1 = 2 chances left. A count of 3
                    // or more shows the too-many-attempts warning and closes the screen after the
                    // default delay.
                    if(changeCount < 3) {
                        ToastUtils.showWarning(getContext(), StringUtils.formatString("原始密码错误，您还有%d次机会", 3 - changeCount));
                    } else {
                        ToastUtils.showWarning(getContext(), "您今日修改密码次数过多，请明日再试");
                        finishWithDefaultDelay();
                    }
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }.setShowResponseToast(false));
    }

    private void promptSetPassword() {
        MRequestParams params = new MRequestParams();
        params.putApiType("edit_password");
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Success records pwd_exist in shared preferences and gives the grid focus for
                // input.
                SharedPrefs.putBoolean2("pwd_exist", true);
                passwordBox.requestFocus();
            }

            @Override
            public void onFailure(FailType failType, JSONObject jsonObject) {
                // Any failure opens this dialog: confirm opens CashOutPwdSetActivity and cancel
                // finishes this screen.
                ChoiceDialog dialog = new ChoiceDialog(PwdChangeActivity.this);
                dialog.setTitle("您还没有设置密码");
                dialog.setConfirmText("去设置密码");
                dialog.setCancelText("取消");
                dialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PwdChangeActivity.this, CashOutPwdSetActivity.class);
                        startActivity(intent);
                    }
                });
                dialog.setOnNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Not cancelable, so the user has to pick one of the two buttons.
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
