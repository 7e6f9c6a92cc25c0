/*
 * Runs the bank card verification step. On open it reads the request parameters and the mode from
 * the intent, shows the masked phone number and requests an SMS code at once. A successful send
 * locks the resend button for a 60-second countdown. Tapping next with a six-character code posts
 * the intent's parameters plus that code, and the server's message appears in a dialog. Cancelling
 * the dialog closes this screen, broadcasts a BankEvent carrying the returned card and opens
 * BankcardActivity.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.BaseButton;
import com.velritia.panda.base.widget.MessageToast;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.Bankcard;
import com.velritia.panda.widget.dialog.PromptDialog;

import de.greenrobot.event.EventBus;

import com.velritia.panda.module.store.event.BankEvent;
import store.StoreManager;

import java.util.regex.Pattern;

/**
 * 实现银行卡验证码校验页面
 */

public class BankcardVerifyActivity extends BaseActivity {
    @BindView(R.id.bv_resend)
    TextView mTVResend;
    @BindView(R.id.txt_phone_tips)
    TextView mTxtPhone;
    @BindView(R.id.bv_verify_code)
    EditText mETVerifyCode;
    @BindView(R.id.bv_next)
    BaseButton mBtnNext;

    private String bankcardType; // 添加银行卡还是更新银行卡
    private int retryCountdown; // 重试倒计时时间
    /**
     * Parameters handed in by the previous screen. Submission adds the api type and the code to
     * this same object, so each repeated submit overwrites those two keys.
     */
    private MRequestParams requestParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_verify);
        ButterKnife.bind(this);
        // Extras must be read before setupViews, because the title and button text depend on
        // bankcardType.
        readIntentExtras();
        setupViews();
        showPhoneTip();
        sendVerifyCode();
    }

    private void readIntentExtras() {
        requestParams = (MRequestParams) getIntent().getSerializableExtra("params");
        bankcardType = getIntent().getStringExtra("type");
    }

    private void setupViews() {
        mBtnNext.bindInput(mETVerifyCode);
        if ("update".equals(bankcardType)) {
            setTitleWithBack("更改银行账户");
            mBtnNext.setText("确认更改");
        } else {
            setTitleWithBack("添加银行卡");
            mBtnNext.setText("添加银行卡");
        }
    }

    /**
     * 显示手机号码提示语
     */
    private void showPhoneTip() {
        String phone = StoreManager.getInstance().loadCurrentUser().getPhone();
        // An empty number, or one shorter than 11 characters, leaves the layout's default tip text
        // in place.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return;
        }
        // Keeps the first three and last four characters, puts four asterisks between them and
        // wraps the result in double quotes, so an 11-character number shows 7 of its characters.
        phone = "\"" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + "\"";
        mTxtPhone.setText(String.format("请输入%s收到的验证码", phone));
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // A fresh local object holding only the api type; it shadows the field, so the parameters
        // from the intent are left untouched.
        MRequestParams requestParams = new MRequestParams();
        requestParams.putApiType("addatm_sendphone");
        getHttpClient().postSigned(getContext(), requestParams, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The countdown starts only after the server accepts the send request.
                startCountdown();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 提交验证码
     */
    private void submitVerifyCode() {
        requestParams.putApiType("addatm");
        requestParams.put("code", mETVerifyCode.getText().toString());
        getHttpClient().postSigned(getContext(), requestParams, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(final JSONObject jsonObject) {
                PromptDialog promptDialog = new PromptDialog(BankcardVerifyActivity.this);
                promptDialog.setMessageText(jsonObject.getString("msg"));
                // Only cancelling the dialog moves on: the handler closes this screen, publishes
                // the event and then opens BankcardActivity.
                promptDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        BankcardVerifyActivity.this.finish();
                        saveBankcard(jsonObject);
                        startActivity(new Intent(BankcardVerifyActivity.this, BankcardActivity.class));
                    }
                });
                promptDialog.show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    // 发送银行卡添加或更新事件
    private void saveBankcard(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        JSONObject data = jsonObject.getJSONObject("data");
        BankEvent event;
        // Only the type "add" yields event code 2; "update", null or any other value yields 1,
        // while the title in setupViews tests for "update" instead.
        if ("add".equals(bankcardType)) {
            event = new BankEvent(2);
        } else {
            event = new BankEvent(1);
        }
        // When there is no data object, no event is posted. When the data cannot be parsed into a
        // Bankcard, an error toast is shown instead.
        if (data != null) {
            Bankcard bankcard = com.alibaba.fastjson.JSON.parseObject(data.toJSONString(), Bankcard.class);
            if (bankcard == null) {
                MessageToast.showError(BankcardVerifyActivity.this, "操作失败");
                return;
            }
            event.setBankCard(bankcard);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 重新发送验证码或提交验证码
     */
    @OnClick({R.id.bv_resend, R.id.bv_next})
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bv_resend:
                sendVerifyCode();
                break;
            case R.id.bv_next:
                // Accepts exactly six characters of any kind, not only digits, since the dot
                // matches anything but a line terminator. Shorter or longer input only shows a
                // warning.
                String regex = "^.{6}$";
                String code = mETVerifyCode.getText().toString();
                if (Pattern.matches(regex, code)) {
                    submitVerifyCode();
                } else
                    MessageToast.showWarning(this, "验证码格式不正确");
                break;
        }
    }

    /**
     * 开始重新发送验证码的倒计时
     */
    private void startCountdown() {
        // The first run happens immediately and shows (60), and each later run follows one second
        // after the one before.
        retryCountdown = 60;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mTVResend.setText(String.format("(%1$d)重试", retryCountdown));
                    mTVResend.setEnabled(false);
                    mTVResend.setTextColor(getColorValue(R.color.text_gray));
                    // Because the counter is decremented before the test, the run that shows (1)
                    // also re-enables the button about 59 seconds after the start, so (1) is
                    // replaced at once by the send label. Once the activity is finishing, no
                    // further run is scheduled.
                    if (--retryCountdown != 0) {
                        getHandler().postDelayed(this, 1000);
                    } else {
                        mTVResend.setEnabled(true);
                        mTVResend.setTextColor(getColorValue(R.color.red));
                        mTVResend.setText("发送验证码");
                    }
                }
            }
        });
    }
}
