/*
 * Verifies the current user's phone by SMS code and then sets the password passed in as "pwd". On
 * view creation it requests a code at once and shows the user's phone in the prompt. After a
 * successful send, a 60-second countdown runs on the handler and keeps the resend control
 * disabled. The next button accepts only a six-character code and posts a signed
 * "forget_password_sure" request. Success finishes the activity and posts StoreEvent(1).
 */
package com.velritia.panda.module.store.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseButton;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.event.StoreEvent;

import java.util.Locale;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;
import store.StoreManager;
import ui.fragment.BaseFragment;

/**
 * 发送短信验证
 */
public class PhoneVerifyFragment extends BaseFragment {
  /**
   * Seconds left before resend is allowed; startCountdown sets it and the posted runnable counts
   * it down.
   */
  private int countdownSeconds;
  private EditText verifyCodeInput;
  /**
   * Doubles as the countdown display, so its text, colour and enabled state change together.
   */
  private TextView resendButton;

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_pwd_verify, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  @Override
  public void onStart() {
    super.onStart();
    verifyCodeInput.requestFocus();
  }

  private void initViews() {
    verifyCodeInput = (EditText) findViewById(R.id.pwd_verify_code);
    resendButton = (TextView) findViewById(R.id.pwd_resend);

    TextView verifyPhoneView = (TextView) findViewById(R.id.pv_phone);
    // Reads the phone from the stored current user, so a user must be loaded before this view is
    // built.
    String phone =
        String.format(Locale.CHINA, "请输入%s收到的验证码", StoreManager.getInstance().loadCurrentUser().getPhone());
    verifyPhoneView.setText(phone);

    resendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendVerifyCode();
      }
    });

    BaseButton nextButton = (BaseButton) findViewById(R.id.pwd_next);
    // The button is tied to the code input through bindInput before its click handler is set.
    nextButton.bindInput(verifyCodeInput);
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String verifyCode = verifyCodeInput.getText().toString();
        // Pattern.matches checks the whole string, so only exactly six characters pass, of any
        // kind except line breaks. For example, "12345" and "1234567" are rejected, while "123456"
        // is accepted.
        if (Pattern.matches("^.{6}$", verifyCode)) {
          String pwd = getArguments().getString("pwd");
          submitVerifyCode(verifyCode, pwd);
        } else {
          ToastUtils.showError(getActivity(), "验证码格式不正确");
        }
      }
    });
    // Sends the first code as soon as the views are set up, without waiting for a tap.
    sendVerifyCode();
  }

  /** 提交验证码修改密码 */
  private void submitVerifyCode(String yzm, String pwd) {
    MRequestParams params = new MRequestParams();
    params.putApiType("forget_password_sure");
    params.put("yzm", yzm);
    params.put("tx_pwd_new", pwd);
    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onSuccess(JSONObject json) {
        ToastUtils.showInfo(getActivity(), json.getString("msg"));
        getBaseActivity().finish();
        // Posted after finish() because finish only schedules closing, so this callback still runs
        // to the end.
        EventBus.getDefault().post(new StoreEvent(1));
      }

      @Override
      public void onFinish() {
        hideLoading();
      }
    });
  }

  /** 发送验证码 */
  private void sendVerifyCode() {
    MRequestParams params = new MRequestParams();
    params.putApiType("sendphone");
    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onSuccess(JSONObject json) {
        // The countdown starts only when the send succeeds; a failed send leaves the resend
        // control enabled.
        startCountdown();
      }

      @Override
      public void onFinish() {
        hideLoading();
      }
    });
  }

  /** 开始倒计时 */
  private void startCountdown() {
    countdownSeconds = 60;
    // post rather than postDelayed, so the first tick runs at once and the control is disabled
    // immediately.
    getHandler().post(new Runnable() {
      @Override
      public void run() {
        // Stops rescheduling once the activity is gone or finishing, so the loop ends without
        // touching detached views.
        if (getActivity() == null) {
          return;
        }
        if (getActivity().isFinishing()) {
          return;
        }

        String text = String.format(Locale.CHINA, "(%1$d)重试", countdownSeconds);
        resendButton.setText(text);
        resendButton.setEnabled(false);
        resendButton.setTextColor(getResColor(R.color.text_gray));
        // Trace: at t=0 the control shows 60 and the count drops to 59. At t=59 it shows 1, drops
        // to 0 and is restored at once, so it re-enables about 59 s after the send.
        countdownSeconds--;
        if (countdownSeconds != 0) {
          getHandler().postDelayed(this, 1000);
        } else {
          resendButton.setText("发送验证码");
          resendButton.setTextColor(getResColor(R.color.red));
          resendButton.setEnabled(true);
        }
      }
    });
  }
}
