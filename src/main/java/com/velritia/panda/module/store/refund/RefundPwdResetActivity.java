/*
 * Lets the user set a new six-digit refund password. The type extra read at start picks the
 * success message: TYPE_MODIFY gives the modify message, and any other value gives the reset
 * message. The reset button is enabled only while exactly six digits are entered. On success a
 * toast shows and the screen closes; on error the grid is cleared.
 */
package com.velritia.panda.module.store.refund;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;
import com.google.gson.JsonElement;

import api.AccountApi;
import observer.ApiObserver;
import app.ui.Loadable;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 重置退款密码
 */
public class RefundPwdResetActivity extends BaseActivity implements Loadable {

    public static final int TYPE_RESET = 1;     // 重置密码
    public static final int TYPE_MODIFY = 2;    // 修改密码

    @BindView(R.id.password_box) GridPasswordView gridPasswordView;
    @BindView(R.id.btn_reset) Button btnReset;

    /**
     * 0 until readType runs. A missing extra also leaves 0, which gets the reset message.
     */
    private int type = 0;

    @OnClick(R.id.btn_reset)
    void onResetClicked() {
        submitNewPassword(gridPasswordView.getPassword());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_pwd_reset);
        ButterKnife.bind(this);
        // readType runs before initViews and before any submit, so type is set by the time the
        // success message is picked.
        readType();
        initViews();
    }

    private void readType() {
        type = getIntent().getIntExtra("type", 0);
    }

    private void initViews() {
        setTitleWithBack("退款密码修改");
        gridPasswordView.setPasswordListener(new GridPasswordView.PasswordListener() {
            @Override
            public void onTextChanged(String textContent) {
                // Null or any length other than 6 disables the button.
                if (textContent != null && textContent.length() == 6) {
                    btnReset.setEnabled(true);
                } else {
                    btnReset.setEnabled(false);
                }
            }

            @Override
            public void onInputFinished(String textContent) {

            }
        });
    }

    private void submitNewPassword(String newPassword) {
        AccountApi.resetRefundPassword(newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    protected void onSuccess(String s, JsonElement result) {
                        String message = type == TYPE_MODIFY ? "密码修改成功" : "重置密码成功";
                        // showError doubles as the toast for the success message.
                        RefundPwdResetActivity.this.showError(message);
                        finish();
                    }

                    @Override
                    protected void onError(String e) {
                        // super runs first so the base error handling still applies before the
                        // grid is cleared for new input.
                        super.onError(e);
                        gridPasswordView.clearPassword();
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
