/*
 * Logs a cashier in with a phone number and an SMS code. requestVerifyCode validates the phone,
 * posts a signed send_code request and, on success, starts a 60-second lockout on the get-code
 * button. submitLogin validates both fields, posts cashier_login and stores the returned cashier
 * in the ClerkUser session. The next screen depends on that session: profile completion when the
 * name is empty, otherwise the home screen or a store picker according to the store count. Links
 * open the terms, privacy and password-login screens.
 */
package com.velritia.panda.module.cashier.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.store.user.activity.LoginPrivacyActivity;
import com.velritia.panda.module.store.user.activity.LoginTermsActivity;
import com.velritia.panda.module.store.user.activity.PwdLoginActivity;

import java.util.Locale;
import java.util.regex.Pattern;

import cashier.session.ClerkUser;

/**
 * 手机号登陆
 * 登陆回调
 * 登陆请求验证码
 */
public class CashierLoginActivity extends BaseActivity {

    @BindView(R.id.cl_phone)
    EditText mETPhone;

    @BindView(R.id.cl_verify) EditText mETVerify;

    @BindView(R.id.cl_get_verify) TextView mTVGetVerify;

    /**
     * Seconds left on the get-code lockout, shared between startCountdown and its repeating
     * runnable.
     */
    int countdown;

    @OnClick(R.id.cl_get_verify) void getVerify() {
        requestVerifyCode();
    }

    @OnClick(R.id.cl_submit) void exSubmit() {
        submitLogin();
    }

    @OnClick(R.id.fl_terms) void flTerms() {
        startActivity(new Intent(this, LoginTermsActivity.class));
    }

    @OnClick(R.id.fl_privacy) void flPrivacy() {
        startActivity(new Intent(this, LoginPrivacyActivity.class));
    }

    @OnClick(R.id.tv_login_pwd)
    void onPwdLoginClicked() {
        Intent pwdIntent = new Intent(this, PwdLoginActivity.class);
        startActivity(pwdIntent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_login);
        ButterKnife.bind(this);

        setTitleWithBack("收银员登录");
    }

    private void submitLogin() {
        String phone = mETPhone.getText().toString();
        String code = mETVerify.getText().toString();
        // The phone must be 11 digits, starting with 1 with a second digit from 3 to 9; for
        // example, any number starting 12 is rejected.
        if (!Pattern.matches("^[1][3-9][0-9]{9}$", phone)) {
            ToastUtils.showError(this, "无效的手机号");
            return;
        }

        // The code check only requires exactly six characters of any kind.
        if (!Pattern.matches("^.{6}$", code)) {
            ToastUtils.showError(this, "无效的验证码");
            return;
        }

        MRequestParams params = new MRequestParams();
        params.put("api_type", "cashier_login");
        params.put("phone", phone);
        params.put("code", code);
        getFallbackHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject data) {
                // Each store's id is set from its store_id before saving, so later code can call
                // getId on the stores from this response.
                Cashier cashier = JSON.parseObject(data.getString("data"), Cashier.class);
                if (cashier.getShopinfo() != null) {
                    for (Store store : cashier.getShopinfo()) {
                        store.setId(store.getStore_id());
                    }
                }
                // If the session does not save the user, a successful response leads nowhere.
                if (ClerkUser.getInstance().saveUser((JSONObject) JSON.toJSON(cashier), Cashier.class)) {
                    final Cashier c = ClerkUser.getInstance().getCashier();
                    // An empty name sends the user to complete the profile. This screen stays open
                    // with cleared fields and focus on the phone, ready for another login.
                    if (TextUtils.isEmpty(c.getName())) {
                        Intent i = new Intent(CashierLoginActivity.this, UserCompleteActivity.class);
                        startActivity(i);

                        mETPhone.requestFocus();
                        mETPhone.setText(null);
                        mETVerify.setText(null);
                    } else {
                        // The store count picks the route. With 0, the home screen opens without a
                        // store being selected; with 1, the only store is selected first. With
                        // more than 1, the picker opens with init=true, and a negative count only
                        // shows a toast.
                        if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt()== 0) {
                            Intent i = new Intent(CashierLoginActivity.this, CashierMainActivity.class);
                            startActivity(i);
                        } else if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt()== 1) {
                            ClerkUser.getInstance().selectStore(c.getShopinfo()[0]);
                            Intent i = new Intent(CashierLoginActivity.this, CashierMainActivity.class);
                            startActivity(i);
                        } else if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt()> 1) {
                            Intent i = new Intent(CashierLoginActivity.this, StorePickActivity.class);
                            i.putExtra("init", true);
                            startActivity(i);
                        }else{
                            ToastUtils.showInfo(getApplicationContext(),"店铺信息异常，请联系客服");
                        }
                        // Every branch of the named-user path, including the toast-only one, ends
                        // by finishing this screen with the slide animation.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();
                    }
                }
            }

            @Override public void onFinish() {
                hideLoading();
            }

        });
    }

    private void requestVerifyCode() {
        String phone = mETPhone.getText().toString();
        if (!Pattern.matches("^[1][3-9][0-9]{9}$", phone)) {
            ToastUtils.showError(this, "无效的手机号");
            return;
        }

        MRequestParams params = new MRequestParams();
        params.put("api_type", "send_code");
        params.put("phone", phone);
        getFallbackHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject data) {
                // The lockout starts only after the server accepts the request, not on the tap
                // itself.
                startCountdown();
                mETVerify.requestFocus();
            }

            @Override public void onFinish() {
                hideLoading();
            }

        });
    }

    /**
     * The first tick runs at once and shows 60, then one tick per second decrements the count. The
     * tick that shows 1 brings countdown to 0 and restores the button in the same run, about 59
     * seconds after the start. Ticks stop once the activity is finishing.
     */
    private void startCountdown() {
        countdown = 60;
        getHandler().post(new Runnable() {
            @Override public void run() {
                if (isFinishing()) return;
                mTVGetVerify.setText(String.format(Locale.CHINA, "(%1$d)秒后重试", countdown));
                mTVGetVerify.setEnabled(false);
                mTVGetVerify.setTextColor(getColorValue(R.color.text_gray));
                countdown--;
                if (countdown != 0) {
                    getHandler().postDelayed(this, 1000);
                } else {
                    mTVGetVerify.setText("获取验证码");
                    mTVGetVerify.setEnabled(true);
                    mTVGetVerify.setTextColor(getColorValue(R.color.red));
                }
            }
        });
    }

}
