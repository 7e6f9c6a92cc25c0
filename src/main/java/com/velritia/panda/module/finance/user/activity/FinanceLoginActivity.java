/*
 * Logs a finance user in with a phone number and a verification code requested from the server.
 * Requesting a code checks the phone, posts send_code and, on success, runs a countdown that
 * disables the request button. Login checks both fields, posts finace_login and stores the
 * returned user through FinanceUser. It then opens the registration screen if the stored user has
 * no name, and the finance main screen otherwise. The activity stays registered on EventBus from
 * onCreate to onDestroy and closes itself on a UserEvent of type 0.
 */
package com.velritia.panda.module.finance.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.finance.FinanceMainActivity;
import com.velritia.panda.module.store.user.activity.LoginPrivacyActivity;
import com.velritia.panda.module.store.user.activity.LoginTermsActivity;
import com.velritia.panda.module.store.user.activity.PwdLoginActivity;

import de.greenrobot.event.EventBus;

import app.finance.user.FinanceUser;

import java.util.Locale;
import java.util.regex.Pattern;

public class FinanceLoginActivity extends BaseActivity {

    @BindView(R.id.fl_phone)
    EditText mETPhone;
    @BindView(R.id.fl_verify)
    EditText mETVerify;
    @BindView(R.id.fl_get_verify)
    TextView mTVGetVerify;

    @OnClick(R.id.fl_get_verify)
    void exGetVerify() {
        sendVerifyCode();
        mTVGetVerify.requestFocus();
    }

    @OnClick(R.id.fl_submit)
    void exSubmit() {
        login();
    }

    @OnClick(R.id.fl_terms)
    void flTerms() {
        startActivity(new Intent(FinanceLoginActivity.this, LoginTermsActivity.class));
    }

    @OnClick(R.id.fl_privacy)
    void flPrivacy() {
        startActivity(new Intent(FinanceLoginActivity.this, LoginPrivacyActivity.class));
    }

    /**
     * Bound by a literal id rather than an R constant.
     */
    @OnClick(2131297984)
    void onPwdLoginClicked() {
        startActivity(new Intent(FinanceLoginActivity.this, PwdLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_login);
        ButterKnife.bind(this);
        // Registered in onCreate so a type 0 event can close this screen at any point, and
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setTitleWithBack("财务登录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this public method by its name and parameter type. Type 0 finishes the login
     * screen.
     */
    public void onEvent(UserEvent event) {
        if (event.getEventType() == 0) {
            finish();
        }
    }

    public void login() {
        final String phone = mETPhone.getText().toString();
        String verifyCode = mETVerify.getText().toString();

        // An 11-digit number that starts with 1 and has a second digit from 3 to 9. "13912345678"
        // passes, while "12912345678" and the 10-digit "1391234567" fail.
        if (!Pattern.matches("^[1][3-9][0-9]{9}$", phone)) {
            ToastUtils.showWarning(FinanceLoginActivity.this, "\u624b\u673a\u53f7\u4e0d\u5408\u6cd5");
            return;
        } else if (!Pattern.matches("^.{6}$", verifyCode)) {
            ToastUtils.showWarning(FinanceLoginActivity.this, "\u9a8c\u8bc1\u7801\u4e0d\u5408\u6cd5");
            return;
        }

        MRequestParams params = new MRequestParams();
        params.put("api_type", "finace_login");
        params.put("phone", phone);
        params.put("code", verifyCode);
        getFallbackHttpClient().postSigned(getContext(), params,
                new MRespHandler(this) {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject data = response.getJSONObject("data");
                        // Nothing happens unless loginUser accepts the data. After that, the
                        // stored copy decides the next screen, not the raw response.
                        if (FinanceUser.getInstance().loginUser(data, Finance.class)) {
                            Finance finance = FinanceUser.getInstance().getUser(Finance.class);
                            if (finance == null) {
                                return;
                            }
                            // An empty or null name leads to registration. In both branches this
                            // activity is not finished here.
                            if (TextUtils.isEmpty(finance.getName())) {
                                Intent intent = new Intent(getApplicationContext(), FinanceRegisterActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), FinanceMainActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    private void sendVerifyCode() {
        String phone = mETPhone.getText().toString();
        // The same phone rule as login, checked before any request, so an invalid number sends
        // nothing.
        if (!Pattern.matches("^[1][3-9][0-9]{9}$", phone)) {
            ToastUtils.showWarning(FinanceLoginActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }

        MRequestParams params = new MRequestParams();
        params.put("api_type", "send_code");
        params.put("phone", phone);
        getFallbackHttpClient().postSigned(getContext(), params,
                new MRespHandler(this) {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The countdown starts only after the server accepts the request.
                        startCountdown();
                        mETVerify.requestFocus();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * Seconds left, read and decremented by the countdown runnable on the handler.
     */
    int countdown;

    private void startCountdown() {
        // The first run shows 60 and sets the count to 59, and each later run comes one second
        // after the previous. The run that shows 1 decrements to 0 and restores the text in that
        // same run, so the values 60 down to 2 stay visible and the button returns about 59
        // seconds after the start.
        countdown = 60;
        // Runs the first tick at once, and later ticks re-post this same runnable.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the activity is finishing, so no further view updates or
                // re-posts happen.
                if (isFinishing()) {
                    return;
                }
                mTVGetVerify.setText(String.format(Locale.CHINA, "(%1$d)秒后重试", countdown));
                // The button stays disabled while the countdown runs, which blocks repeat code
                // requests.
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
