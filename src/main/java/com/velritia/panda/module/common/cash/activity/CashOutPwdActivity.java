/*
 * Full-screen password prompt for a cash-out. It shows the amount from the "amount" extra,
 * collects a password through the grid view, and returns it to the caller in the "pwd" extra with
 * result code 241 before closing. Only the main-store role sees and can use the password-reset
 * entry. The close button, a tap on the content area and finished input all exit through the
 * overridden finish, so each of these exits fades out.
 */
package com.velritia.panda.module.common.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.user.activity.PwdResetActivity;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

import java.util.Locale;

/**
 * 提现密码输入
 */
public class CashOutPwdActivity extends AppCompatActivity {

    @BindView(R.id.cop_amount) TextView mTVAmount;
    @BindView(R.id.password_box) GridPasswordView mGPV;
    @BindView(R.id.cop_pwd_reset) View mVPwdReset;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_pwd);
        ButterKnife.bind(this);
        // A missing extra yields 0, which is shown as ¥0.00.
        float amount = getIntent().getFloatExtra("amount", 0);
        SpannableString spannableString = new SpannableString(String.format(Locale.CHINA, "¥%.2f", amount));
        // Only the first character, the ¥ sign, is set to 14dp; the true flag means dip units. For
        // example, 12.5 becomes "¥12.50" with a smaller sign.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVAmount.setText(spannableString);
        // 总管理可以重置密码
        if (Role.MAIN_STORE == UserSession.getCurrentRole()) {
            mVPwdReset.setVisibility(View.VISIBLE);
        } else {
            mVPwdReset.setVisibility(View.GONE);
        }
        // 输入密码监听
        mGPV.setPasswordListener(new GridPasswordView.PasswordListener() {
            @Override public void onTextChanged(String psw) {}

            // Fires once the grid is full, and the caller reads the password from the result
            // intent.
            @Override public void onInputFinished(String psw) {
                Intent intent = new Intent();
                intent.putExtra("pwd", psw);
                setResult(241, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.cop_close) void close() {
        finish();
    }

    @OnClick(R.id.cop_pwd_reset) void pwdReset() {
        // The role is checked again on click, so a user who is not the main store never opens the
        // reset screen.
        if (Role.MAIN_STORE == UserSession.getCurrentRole()) {
            startActivity(new Intent(this, PwdResetActivity.class));
        }
    }

    /**
     * A tap anywhere on the content root dismisses the prompt.
     */
    @OnClick(android.R.id.content) void windowClick() {
        finish();
    }

    @Override public void finish() {
        super.finish();
        // Runs after super.finish, so the close uses no enter animation and fades out.
        overridePendingTransition(0, R.anim.alpha_out);
    }
}
