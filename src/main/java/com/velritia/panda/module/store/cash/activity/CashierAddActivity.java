/*
 * Form for adding a cashier with a phone number, an SMS verification code and, unless the role is
 * SUB_STORE, a selectable branch store. Sending a code posts send_code_cashier, and a successful
 * send starts a 60-second countdown that hides the send control. Submitting validates the code and
 * then the phone, posts add_cashier, and on success posts a CashierEvent to EventBus and finishes.
 * chStoreId starts as the session user id and is replaced by the store returned from
 * ChooseStoreActivity through onActivityResult. A single timer is shared by all sends and is
 * cancelled in onDestroy.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.event.CashierEvent;

import de.greenrobot.event.EventBus;

import store.StoreManager;

/**
 * 添加收银员
 */
public class CashierAddActivity extends BaseActivity {

  /**
   * 60000 ms in total, ticking every 1000 ms.
   */
  private static final int COUNTDOWN_MILLIS = 60 * 1000;
  private static final int COUNTDOWN_INTERVAL = 1000;
  /**
   * Request code that onActivityResult matches to recognise the store picker's answer.
   */
  private static final int REQUEST_SELECT_STORE = 1001;

  /**
   * Created on the first successful send and reused for every later one.
   */
  private CountDownTimer countDownTimer;

  @BindView(R.id.nick_name_et) BaseEditText nickNameEt;          //昵称
  @BindView(R.id.cashier_add_btn) Button cashierAddBtn;
  @BindView(R.id.cashier_phone_et) BaseEditText phoneEt;            //手机号
  @BindView(R.id.cashier_verify_code_et) BaseEditText verifyCodeEt; //验证码
  @BindView(R.id.cashier_verify_send) BaseTextView verifyCodeSendTv;
  @BindView(R.id.cashier_store_name_tv) BaseTextView storeNameTv;
  @BindView(R.id.txt_code_tips) BaseTextView mTxtTips;
  @BindView(R.id.rl_container_store) RelativeLayout mRlStore;

  /**
   * Sent as ch_store_id; it stays null if the session has no store and none is picked.
   */
  private String chStoreId;

  @OnClick(R.id.cashier_add_btn)
  void clickNextStep() {
    submitCashier();
  }

  @OnClick(R.id.cashier_verify_send)
  void clickSendVierfyCode() {
    UserSession session = UserSession.currentSession();
    // A demo account gets a tip and no request is sent; a null session is treated as a normal
    // account.
    if (session != null && session.isDemoAccount()) {
      ToastUtils.showTip(this, getString(R.string.tips_add_cashier));
      return;
    } else {
      sendVerifyCode();
    }
  }

  @OnClick(R.id.cashier_store_name_tv)
  void clickSelcetStore() {
    Intent intent = new Intent(this, ChooseStoreActivity.class);
    startActivityForResult(intent, REQUEST_SELECT_STORE);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cashier_add);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    setTitleWithBack("添加收银员");
    // Sub-store staff cannot pick a store, so the row is hidden and chStoreId keeps the value set
    // below.
    if (StoreManager.getCurrentRole() == Role.SUB_STORE) { //分店员工
      mRlStore.setVisibility(View.GONE);
    }
    Store store = StoreManager.getUserSession().getStore();
    if (store != null) {
      // The id comes from the user id, not from the store object; only the store's name is read
      // from it.
      chStoreId = String.valueOf(StoreManager.getUserId());
      storeNameTv.setText(store.getStore_name());
    }
  }

  private void sendVerifyCode() {
    String phone = phoneEt.getText().toString();
    // Only emptiness is checked here; the 11-character length is checked on submit.
    if (TextUtils.isEmpty(phone)) {
      Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    MRequestParams params = new MRequestParams();
    params.putApiType("send_code_cashier");
    params.put("phone", phone);
    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override public void onStart() {
        showLoading();
      }

      // The countdown starts only after the server accepts the request, so a failed send leaves
      // the send control usable.
      @Override public void onSuccess(JSONObject response) {
        startCountDown();
      }

      @Override public void onFinish() {
        hideLoading();
      }
    });
  }

  private boolean isPhoneValid() {
    String phoneStr = phoneEt.getText().toString().trim();
    // Length is counted after trimming, and exactly 11 characters is the only length accepted;
    // whether they are digits is not checked.
    if (phoneStr.length() != 11) {
      ToastUtils.showWarning(this, "请输入正确的手机号");
      return false;
    }
    return true;
  }

  private boolean isVerifyCodeValid() {
    String verifyCodeStr = verifyCodeEt.getText().toString().trim();
    if (TextUtils.isEmpty(verifyCodeStr)) {
      ToastUtils.showWarning(this, "验证码不能为空");
      return false;
    }
    return true;
  }

  private void submitCashier() {
    // The code is checked before the phone, so when both are invalid only the code warning
    // appears.
    if (!isVerifyCodeValid()) {
      return;
    }
    if (!isPhoneValid()) {
      return;
    }
    String code = verifyCodeEt.getText().toString().trim();
    String phone = phoneEt.getText().toString().trim();
    MRequestParams params = new MRequestParams();
    params.putApiType("add_cashier");
    params.put("phone", phone);
    params.put("code", code);
    // cash_type is always sent as "1".
    params.put("cash_type", "1");
    params.put("store_id", String.valueOf(StoreManager.getUserId()));
    params.put("ch_store_id", chStoreId);
    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override public void onStart() {
        showLoading();
      }

      @Override public void onSuccess(JSONObject response) {
        ToastUtils.show(CashierAddActivity.this, "添加收银员成功");
        // Subscribers are notified before this screen closes.
        EventBus.getDefault().post(new CashierEvent(0));
        finish();
      }

      @Override public void onFinish() {
        hideLoading();
      }
    });
  }

  /**
   * 开始/重新计时
   */
  private void startCountDown() {
    // The first call builds and starts the timer; a later call cancels and restarts it, resetting
    // the full 60 seconds.
    if (countDownTimer == null) {
      countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL) {
        @Override public void onTick(long millisUntilFinished) {
          // Skips view updates once the activity is closing.
          if (!isFinishing()) {
            // This is integer division, so 59980 ms remaining gives 59, shown with the retry
            // suffix.
            String tips = millisUntilFinished / COUNTDOWN_INTERVAL + "秒后重发";
            mTxtTips.setText(tips);
            mTxtTips.setVisibility(View.VISIBLE);
            verifyCodeSendTv.setVisibility(View.INVISIBLE);
          }
        }

        @Override public void onFinish() {
          if (!isFinishing()) {
            mTxtTips.setVisibility(View.INVISIBLE);
            verifyCodeSendTv.setVisibility(View.VISIBLE);
          }
        }
      };
      countDownTimer.start();
    } else {
      countDownTimer.cancel();
      countDownTimer.start();
    }
  }

  /**
   * 取消计时
   */
  private void cancelCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops further ticks after the activity is destroyed.
    cancelCountDown();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, meaning anything other than RESULT_OK, keeps the previously chosen store.
    if (requestCode == REQUEST_SELECT_STORE && RESULT_OK == resultCode) {
      String chStoreName = data.getStringExtra("store_name");
      chStoreId = data.getStringExtra("store_id");
      storeNameTv.setText(chStoreName);
    }
  }

}
