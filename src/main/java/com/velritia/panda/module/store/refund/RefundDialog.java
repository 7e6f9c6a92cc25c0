/*
 * Asks for the refund password in a dialog that shows the refund amount. When the password grid is
 * fully typed, the password is sent for verification. On success the optional callback runs and
 * the dialog closes; on error the grid is cleared for another try. The Loadable hooks route the
 * observer's loading and error calls to the dialog's loading state and a toast.
 */
package com.velritia.panda.module.store.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;
import com.google.gson.JsonElement;

import api.AccountApi;
import observer.ApiObserver;
import app.ui.Loadable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.dialog.LoadingDialog;

/**
 * 退款密码对话框
 */
public class RefundDialog extends LoadingDialog implements Loadable {

    @BindView(R.id.password_box)
    GridPasswordView passwordView;

    @BindView(R.id.tv_amount) TextView tvAmount;

    /**
     * Amount text from the constructor, shown exactly as given with no formatting.
     */
    private String amount;

    @OnClick(R.id.message_close)
    void onClose() {
        dismiss();
    }

    public RefundDialog(Context context, String amount) {
        super(context, R.style.Dialog_AlertInput);
        this.amount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund);
        // Binding must come after setContentView, because the views it looks up come from that
        // layout.
        ButterKnife.bind(this);
        initViews();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        tvAmount.setText(amount);
        passwordView.setPasswordListener(new GridPasswordView.PasswordListener() {
            @Override
            public void onTextChanged(String textContent) {

            }

            @Override
            public void onInputFinished(String textContent) {
                // onInputFinished fires once the grid is filled, so no separate submit button is
                // needed.
                submitRefund(textContent);
            }
        });
    }

    private void submitRefund(String password) {
        // Results move to the main thread before the observer touches views or dismisses the
        // dialog.
        AccountApi.verifyRefundPassword(password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    protected void onSuccess(String s, JsonElement result) {
                        // The callback is optional; without one the dialog just closes.
                        if(callback!=null){
                            callback.onSuccess();
                        }
                        dismiss();
                    }

                    @Override
                    protected void onError(String e) {
                        // super runs first so the observer's base error handling still applies
                        // before the grid is cleared.
                        super.onError(e);
                        passwordView.clearPassword();
                    }
                });
    }

    /**
     * Set by the caller before the password is submitted, so the caller is told of a successful
     * check.
     */
    private SuccessCallback callback;

    public void setCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        // onRetry shows the loading indicator and hideError hides it.
        showLoading();
    }

    @Override
    public void hideError() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
