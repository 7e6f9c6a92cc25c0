/*
 * Screen that asks for the refund password in a grid input and, when the server accepts it, moves
 * on to the reset screen. The right-side title action jumps to the forgot-password screen instead.
 * onCreate binds the views and wires the listeners, and finishing input calls verifyPassword. Its
 * observer either opens the reset screen and closes this one, or clears the grid so the user can
 * try again. The Loadable callbacks map retry and hide to the base loading indicator, and errors
 * to toasts.
 */
package com.velritia.panda.module.store.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;
import com.google.gson.JsonElement;

import app.ui.Loadable;

import observer.ApiObserver;
import api.AccountApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RefundPwdVerifyActivity extends BaseActivity implements Loadable {

    @BindView(R.id.password_box)
    GridPasswordView gridPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_pwd_verify);
        // Must run before setupListeners, because the password listener is attached to
        // gridPasswordView, which stays null until binding fills it.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        setTitleWithRightText("验证退款密码", "忘记密码", v -> {
            goToForgetPwd(v);
        });

        gridPasswordView.setPasswordListener(new GridPasswordView.PasswordListener() {
            @Override
            public void onInputFinished(String psw) {
                verifyPassword(psw);
            }

            @Override
            public void onTextChanged(String password) {
            }

        });
    }

    private void goToForgetPwd(View v) {
        startActivity(new Intent(RefundPwdVerifyActivity.this, RefundPwdForgetActivity.class));
        // Closing this screen means going back from the forgot-password screen does not return
        // here.
        finish();
    }

    private void verifyPassword(String password) {
        AccountApi.verifyPassword(password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(RefundPwdVerifyActivity.this) {
                    @Override
                    protected void onSuccess(String msg, JsonElement jsonElement) {
                        Intent intent = new Intent(RefundPwdVerifyActivity.this, RefundPwdResetActivity.class);
                        // Tags the launch with the integer 2 under the "type" key; this path never
                        // sends another value.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        // The base observer reports the error first, then the grid is emptied so a
                        // fresh attempt can be entered.
                        gridPasswordView.clearPassword();
                    }
                });
    }

    @Override
    public void onRetry() {
        // Only shows the loading indicator; it does not resend the verification request.
        showLoading();
    }

    @Override
    public void hideError() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(RefundPwdVerifyActivity.this, msg);
    }
}
