/*
 * Shows the store's payment QR code for customers to scan, either a fixed code or one tied to an
 * amount. The amount comes from the intent or from a keyboard fragment that the title's right
 * button toggles. showAmount then requests the matching code from the server, shows it and keeps
 * its URL in qrcodeUrl. Saving inflates a separate layout, loads the code image into it and writes
 * that view to the album once storage permission is held, with a retry from the permission
 * callback. Demo sessions see a tip, and their amounts are replaced by 0.01.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.fragment.CashKeyBoardFragment;
import com.nostra13.universalimageloader.core.assist.FailReason;

import store.StoreManager;
import imageloader.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CashQrcodeActivity extends BaseActivity {

  @BindView(R.id.cash_qrcode_icon) ImageView mImgQrcode;
  @BindView(R.id.cash_qrcode_constant) TextView mTxtCodeAmount;
  @BindView(R.id.cash_qrcode_cancel_money) Button mBtnDeleteMoney;
  @BindView(R.id.ll_user_tips) View mUserTips;

  /**
   * qrcodeUrl is the last code URL returned by either request; amountText is the amount as text
   * and is "0" when no amount is set.
   */
  private String qrcodeUrl, amountText;
  private CashKeyBoardFragment keyboardFragment;
  private View constantQrcodeView;

  @OnClick(R.id.btn_cash_qrcode_record) void saveQrCode() {
    // 保存金额二维码
    View view = LayoutInflater.from(this).inflate(R.layout.activity_qrcode_save, null, false);
    final ImageView qrcodeImage = (ImageView) view.findViewById(R.id.qrcode_save_icon);
    TextView codeMoney = (TextView) view.findViewById(R.id.cash_qrcode_money);
    // Kept in a field so the permission callback can save the same view after the user grants
    // access.
    constantQrcodeView = view.findViewById(R.id.cash_constant_qrcode);
    // 设置金额
    float money = Float.valueOf(amountText);
    if (money > 0) {
      String moneyString = StringUtils.formatFloat(money);
      SpannableString spanStr = new SpannableString(moneyString);
      AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(PermissionUtils.dpToPx(this, 16F));
      // Only the first character gets the 16dp size; for "12.5" only the "1" is resized.
      spanStr.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      codeMoney.setText(spanStr);
    }
    // 设置二维码
    ImageLoader.getInstance().loadImage(qrcodeUrl, new ImageLoadingListener() {
      @Override public void onLoadingStarted(String s, View view) {
      }
      @Override public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        qrcodeImage.setImageBitmap(bitmap);
        saveToAlbum(constantQrcodeView);
      }
      @Override public void onLoadingFailed(String s, View view, FailReason failReason) {
      }
      @Override public void onLoadingCancelled(String s, View view) {
      }
    });
  }

  private void saveToAlbum(View view) {
    // 存储卡
    if (PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
      // The timestamp is precise to the second, so saves made in different seconds get separate
      // file names.
      String fileName = String.format("constant_qrcode_%s.jpg", DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd_HH:mm:ss"));
      ImageSaver.saveViewToAlbum(this, view, fileName, "二维码已经保存到相册");
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode==0){
      // Only the first result is checked, matching the single permission asked for.
      if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
        saveToAlbum(constantQrcodeView);
      }else{
        ToastUtils.showInfoToast(this,"请您允许存储权限");
      }
    }else{
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @OnClick(R.id.cash_qrcode_cancel_money) void deleteAmount() {
    showAmount(false);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cash_qrcode);
    ButterKnife.bind(this);
    // 如果是演示账号拦截
    if (UserSession.getCurrentRole() == Role.MAIN_STORE && StoreManager.isTrialAccount()){
      finish();
      ToastUtils.showToast(this,"体验账号不支持顾客扫码哦");
      return;
    }

    setupKeyboard();
    initViews();
  }

  private void initViews() {
    TextView tvName = (TextView) findViewById(R.id.cash_store_msg);
    tvName.setText(UserSession.getStoreName());

    // The default 0 means no amount, so the fixed code is requested; any positive value requests
    // an amount code.
    float money = getIntent().getFloatExtra("money", 0F);
    amountText = String.valueOf(money);
    showAmount(money > 0F);
    // 试用用户显示提示
    UserSession session = UserSession.currentSession();
    if (session!=null && session.isDemoAccount()){
      mUserTips.setVisibility(View.VISIBLE);
    }
  }

  /** 键盘设置 */
  private void setupKeyboard() {
    keyboardFragment = new CashKeyBoardFragment();
    keyboardFragment.setConfirmListener(new CashKeyBoardFragment.OnMoneyEnteredListener() {
      @Override public void onMoneyEntered(String money) {
        // 校验输入的金额
        float amount = StringUtils.parseAmount(CashQrcodeActivity.this, money);
        if (amount == -1) return;
        amountText = String.valueOf(amount);
        showAmount(true);
      }
    });
    // 右部按钮
    setTitleWithRightText("顾客扫我", "设置金额", new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The same button opens and closes the keyboard, depending on whether the fragment is
        // attached.
        if (keyboardFragment.isAdded()) {
          keyboardFragment.popBackStack();
        } else {
          addFragment(R.id.cash_qrcode_keyboard, keyboardFragment);
        }
      }
    });
  }

  /** 设置或删除金额 needRequest：true 设置金额并申请金额二维码 ; false 删除金额并申请固定二维码 */
  private void showAmount(boolean needRequest) {
    if (needRequest) {
      // Runs before the label and the request, so a demo session both sees and requests 0.01
      // instead of the typed amount.
      applyTrialAmount();
      mTxtCodeAmount.setVisibility(View.VISIBLE);
      mBtnDeleteMoney.setVisibility(View.VISIBLE);
      mTxtCodeAmount.setText(String.format("¥%s", amountText));
      requestAmountQrcode(amountText);
    } else {
      // Reset to "0" so a later save does not print the removed amount.
      amountText = "0";
      mTxtCodeAmount.setVisibility(View.GONE);
      mBtnDeleteMoney.setVisibility(View.GONE);
      requestStaticQrcode();
    }
  }

  /** 试用用户金额固定为0.01 */
  private void applyTrialAmount() {
    UserSession session = UserSession.currentSession();
    if (session!=null && session.isDemoAccount()){
      amountText = "0.01";
    }
  }

  private void requestAmountQrcode(String money) {
    MRequestParams params = new MRequestParams();
    params.putApiType("pay_set_bymoney");
    params.put("store_id", UserSession.getStoreId());
    params.put("money", money);
    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override public void onStart() {
        showLoading();
      }
      @Override public void onSuccess(JSONObject responseMsg) {
        JSONObject data = responseMsg.getJSONObject("data");
        // The "org" value is the image URL, kept so the save action can load it again.
        qrcodeUrl = data.getString("org");
        ImageLoadHelper.displayImage(qrcodeUrl, mImgQrcode);
      }
      @Override public void onFinish() {
        hideLoading();
      }
    });
  }

  private void requestStaticQrcode() {
    MRequestParams params = new MRequestParams();
    params.putApiType("qrcode");
    params.put("store_id", UserSession.getStoreId());
    // Cashiers send their user id as cashier_id; every other role sends only the store id.
    if (UserSession.getCurrentRole() == Role.CASHIER) params.put("cashier_id", UserSession.getUserId());

    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override public void onStart() {
        showLoading();
      }
      @Override public void onSuccess(JSONObject responseMsg) {
        JSONObject data = responseMsg.getJSONObject("data");
        // Unlike the amount request, a reply without data is accepted and the previous code stays
        // on screen.
        if (data != null) {
          qrcodeUrl = data.getString("org");
          ImageLoader.getInstance().displayImage(qrcodeUrl, mImgQrcode);
        }
      }
      @Override public void onFinish() {
        hideLoading();
      }
    });
  }
}
