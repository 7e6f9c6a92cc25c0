/*
 * Adds a finance account to the current store in two network steps. First a verification code is
 * requested for the entered phone. Then the phone, code, current role and store id are posted
 * together. Both requests use the base activity's signed HTTP client, with a loading indicator
 * shown from start to finish. A successful code request starts a 60-second countdown that swaps
 * the send link for a seconds label. A successful add posts a CashierEvent and closes the screen.
 * Demo sessions are stopped before any code request.
 */
package com.velritia.panda.module.store.cash.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.BaseEditText;
import com.velritia.panda.base.widget.BaseTextView;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.event.CashierEvent;

import de.greenrobot.event.EventBus;

import store.StoreManager;

public class AccountantAddActivity extends BaseActivity {

    @BindView(R.id.accountant_add_btn)
    Button cashierAddBtn;

    @BindView(R.id.accountant_phone_et)
    BaseEditText phoneEt;

    @BindView(R.id.accountant_verify_code_et)
    BaseEditText verifyCodeEt;

    @BindView(R.id.nick_name_et)
    BaseEditText nickNameEt;

    @BindView(R.id.accountant_verify_send)
    BaseTextView verifyCodeSendTv;

    @BindView(R.id.accountant_store_name_tv)
    BaseTextView storeNameTv;

    @BindView(R.id.txt_code_tips)
    BaseTextView mTxtTips;

    /**
     * Created on the first successful code request and reused afterwards; cancelled in onDestroy
     * so no tick touches views after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * 60000 ms at 1000 ms per tick gives about sixty updates of the seconds label.
     */
    private static final int COUNTDOWN_MILLIS = 60 * 1000;

    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountant_add);
        ButterKnife.bind(this);
        setupTitle();
    }

    private void setupTitle() {
        setTitleWithBack("添加财务");
    }

    @OnClick(R.id.accountant_verify_send)
    void clickSendVierfyCode() {
        UserSession session = UserSession.currentSession();
        // A null session is not treated as demo, so the request still goes out.
        if (session != null && session.isDemoAccount()) {
            ToastUtils.showToast(this, getString(R.string.tips_add_cashier));
            return;
        }
        sendVerifyCode();
    }

    private void sendVerifyCode() {
        String phone = phoneEt.getText().toString();
        // Only an empty field is rejected here, and the text is sent untrimmed; the 11-character
        // length check runs only at submit time.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("send_code_cashier");
        params.put("phone", phone);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // The countdown is started from onSuccess alone, so it runs only when the handler
                // reports success.
                startCountDown();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private boolean checkPhoneValid() {
        String phone = phoneEt.getText().toString().trim();
        // Counts characters after trimming the ends, not digits: a 10-character entry fails, while
        // any 11 characters pass.
        if (phone.length() != 11) {
            ToastUtils.showWarning(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean checkVerifyCodeNotEmpty() {
        String verifyCode = verifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showWarning(this, "验证码不能为空");
            return false;
        }
        return true;
    }

    @OnClick(R.id.accountant_add_btn)
    void clickNextStep() {
        submitAddAccountant();
    }

    private void submitAddAccountant() {
        // The code is checked before the phone, so with both fields wrong only the empty-code
        // warning appears.
        if (!checkVerifyCodeNotEmpty()) {
            return;
        }
        if (!checkPhoneValid()) {
            return;
        }
        String verifyCode = verifyCodeEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        MRequestParams params = new MRequestParams();
        params.putApiType("add_cashier");
        params.put("phone", phone);
        params.put("code", verifyCode);
        // Role and store id are read from StoreManager's current state at submit time, not from
        // any field on this screen.
        params.put("role", StoreManager.getCurrentRole().value());
        params.put("cash_type", "2");
        params.put("store_id", String.valueOf(StoreManager.getStoreId()));
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                ToastUtils.showMessage(AccountantAddActivity.this, "添加财务成功");
                // Posted on the default EventBus so any registered subscriber hears of the new
                // account before this screen closes.
                EventBus.getDefault().post(new CashierEvent(0));
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.accountant_store_name_tv)
    void clickSelcetStore() {

    }

    // Shows the remaining seconds in place of the send button until the code can be resent
    private void startCountDown() {
        // A later call cancels the running timer and restarts it from the full 60 seconds instead
        // of creating another timer.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks can still arrive while the activity is finishing; skipping them avoids
                    // updating views of a closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    // Integer division truncates: 59400 ms left shows 59.
                    String tips = millisUntilFinished / 1000 + "秒后重发";
                    mTxtTips.setText(tips);
                    mTxtTips.setVisibility(View.VISIBLE);
                    verifyCodeSendTv.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) {
                        return;
                    }
                    // Restores the send link and hides the seconds label so a new code can be
                    // requested.
                    mTxtTips.setVisibility(View.INVISIBLE);
                    verifyCodeSendTv.setVisibility(View.VISIBLE);
                }
            };
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running timer so its callbacks don't outlive the activity.
        cancelCountDown();
    }
}
