/*
 * First step of resetting the refund password by SMS. It shows the store phone masked, requests a
 * code, and verifies the six-digit code typed in. Requesting a code starts a 60-second countdown
 * that disables the request button until it ends. A verified code opens RefundPwdResetActivity
 * with type 1 and closes this screen. The Loadable hooks route loading to the base loading view
 * and errors to toasts.
 */
package com.velritia.panda.module.store.refund;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.BaseEditText;
import com.velritia.panda.base.widget.ToastUtils;
import com.google.gson.JsonElement;

import api.AccountApi;
import observer.ApiObserver;
import store.StoreManager;
import app.ui.Loadable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 输入短信验证码
 */
public class RefundPwdForgetActivity extends BaseActivity implements Loadable {

    @BindView(R.id.tv_sms) TextView tvSms;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.fl_verify) BaseEditText flVerify;

    @OnClick(R.id.tv_sms)
    void onSmsClicked() {
        requestSmsCode();
    }

    @OnClick(R.id.btn_next)
    void onNextClicked() {
        submitVerifyCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_pwd_forget);
        ButterKnife.bind(this);
        initViews();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        setTitleWithBack("重置退款密码");

        // Only an 11-character number is masked and shown; null or any other length leaves the
        // phone view untouched.
        String phoneStr = StoreManager.getInstance().getStore().getPhone();
        if (phoneStr != null && phoneStr.length() == 11) {
            // Keeps the first three and last four digits and hides the middle four, e.g.
            // 12345678901 becomes 123****8901.
            phoneStr = String.format("%s****%s", phoneStr.substring(0, 3), phoneStr.substring(7));
            tvPhone.setText(phoneStr);
        }

        flVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next stays enabled only while the code is exactly 6 characters; 5 or 7 disables
                // it.
                btnNext.setEnabled(s.toString().length() == 6);
            }
        });

    }

    private void requestSmsCode() {
        AccountApi.sendSmsCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    protected void onSuccess(String s, JsonElement result) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button clickable.
                        startCountdown();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void startCountdown() {
        // interval emits 0 at once and then one value per second, and take(60) stops after the
        // value 59, about 59 seconds later.
        Observable.interval(0,1,TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown);
    }

    @SuppressLint("SetTextI18n")
    private void updateCountdown(Long count) throws Exception {
        // The last value, 59, restores the button. Each earlier count shows 59 minus count
        // seconds, so 0 shows 59 and 58 shows 1.
        if (count == 59) {
            // 结束时
            tvSms.setText("获取验证码");
            tvSms.setEnabled(true);
            tvSms.setTextColor(getColorValue(R.color.red));
        } else {
            tvSms.setText(String.format(Locale.CHINA, "(%1$d)秒后重试", 59 - count));
            tvSms.setEnabled(false);
            tvSms.setTextColor(getColorValue(R.color.text_gray));
        }
    }

    private void submitVerifyCode() {
        // The code is sent as typed; the enable rule above only allows the click at six
        // characters.
        AccountApi.verifySmsCode(flVerify.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    protected void onSuccess(String s, JsonElement result) {
                        Intent intent = new Intent(RefundPwdForgetActivity.this, RefundPwdResetActivity.class);
                        // 1 equals RefundPwdResetActivity.TYPE_RESET, which selects that screen's
                        // reset success message.
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        // Closing this screen means going back from the reset screen does not
                        // return to code entry.
                        finish();
                    }
                });
    }

    @Override
    public void onRetry() {
        showLoading();
    }

    @Override
    public void hideError() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
