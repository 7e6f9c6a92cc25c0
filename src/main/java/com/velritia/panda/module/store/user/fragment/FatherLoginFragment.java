/*
 * Login screen where a store account signs in with a phone number and a verification code. The
 * code button validates the phone and posts send_code, and on success a 60-step countdown disables
 * that button. Submit validates phone and code, posts store_login, and on a usable response saves
 * the user and store through StoreManager. It then routes to a status screen, stays put with an
 * error, or opens the store main screen. Both requests show a loading indicator from onStart to
 * onFinish.
 */
package com.velritia.panda.module.store.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.user.activity.DisplayStoreStateActivity;
import com.velritia.panda.module.store.user.activity.LoginPrivacyActivity;
import com.velritia.panda.module.store.user.activity.LoginTermsActivity;
import com.velritia.panda.module.store.user.activity.StoreLoginActivity;

import ui.fragment.BaseFragment;
import store.StoreManager;

import java.util.Locale;
import java.util.regex.Pattern;

public class FatherLoginFragment extends BaseFragment {

    @BindView(R.id.fl_phone)
    EditText mETPhone;

    @BindView(R.id.fl_verify)
    EditText mETCode;

    @BindView(R.id.fl_get_verify)
    TextView mTVGetCode;

    /**
     * Seconds left in the resend countdown. startCountdown sets it and its runnable counts it
     * down.
     */
    int countdown;

    /**
     * Focus moves to the code field before validation, so it moves even when the phone is
     * rejected.
     */
    @OnClick(R.id.fl_get_verify)
    void getVerify() {
        // request focus
        mETCode.requestFocus();
        requestVerifyCode();
    }

    @OnClick(R.id.fl_submit)
    void exSubmit() {
        submitLogin();
    }

    @OnClick(R.id.fl_terms)
    void flTerms() {
        startActivity(new Intent(getContext(), LoginTermsActivity.class));
    }

    @OnClick(R.id.fl_privacy)
    void flPrivacy() {
        startActivity(new Intent(getContext(), LoginPrivacyActivity.class));
    }

    /**
     * The host activity must be a StoreLoginActivity, or this cast throws.
     */
    @OnClick(R.id.tv_login_pwd)
    void onPwdClicked() {
        ((StoreLoginActivity) getActivity()).showFragment("PwdLoginFragment");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_father_login, container, false);
    }

    private void submitLogin() {
        String phone = mETPhone.getText().toString();
        String code = mETCode.getText().toString();

        // Accepts exactly 11 digits that start with 1 followed by 3 to 9. For example, 13812345678
        // passes, while 12812345678 and 1381234567 fail.
        if (!Pattern.matches("^[1][3-9][0-9]{9}$", phone)) {
            ToastUtils.showError(getActivity(), "手机号码不合法");
            return;
        }

        // Any six characters pass, digits or not; 12345 and 1234567 fail.
        if (!Pattern.matches("^.{6}$", code)) {
            ToastUtils.showError(getActivity(), "验证码不合法");
            return;
        }

        MRequestParams params = new MRequestParams();
        params.put("api_type", "store_login");
        params.put("phone", phone);
        params.put("code", code);

        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(final JSONObject response) {
                // Without a data object nothing else happens, and onFinish still hides the loading
                // indicator.
                if (response == null || response.getJSONObject("data") == null) return;
                // saveStore runs only if loginUser returns true. If either step fails, no branch
                // runs and the screen stays as it is.
                if (StoreManager.getInstance().loginUser(response.getJSONObject("data"), Store.class)
                        && StoreManager.getInstance().saveStore(JSON.parseObject(response.getString("data"),
                        Store.class))) {
                    Store store = StoreManager.getInstance().getStore();
                    // A status of "-2" opens DisplayStoreStateActivity and closes this screen
                    // without the slide animation.
                    if ("-2".equals(store.getStatus())) {
                        Intent intent = new Intent(getActivity(), DisplayStoreStateActivity.class);
                        FatherLoginFragment.this.startActivity(intent);
                        getActivity().finish();
                        return;
                    } else if (TextUtils.isEmpty(store.getStore_name())) {
                        StoreManager.getInstance().clearStore();
                        StoreManager.getInstance().clearUser();
                        ToastUtils.showError(getContext(), "店铺信息不完整，请联系业务员");
                    } else {
                        Intent intent = new Intent(getActivity(), StoreMainActivity.class);
                        FatherLoginFragment.this.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        getActivity().finish();
                    }
                }
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    private void requestVerifyCode() {

        String phone = mETPhone.getText().toString();

        if (!Pattern.matches("^[1][3-9][0-9]{9}$", phone)) {
            ToastUtils.showError(getActivity(), "手机号码不合法");
            return;
        }

        MRequestParams params = new MRequestParams();
        params.put("api_type", "send_code");
        params.put("phone", phone);

        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {
            @Override public void onStart() {
                showLoading();
            }

            // The countdown starts only when the request succeeds, so a failed send leaves the
            // button usable.
            @Override public void onSuccess(JSONObject response) {
                startCountdown();
                // request focus when get verify code success
                mETCode.requestFocus();
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * The first pass runs at once through post, and each later pass is posted one second after the
     * previous one.
     */
    private void startCountdown() {
        countdown = 60;
        getHandler().post(new Runnable() {
            @Override public void run() {
                // Ends the loop once the host activity is gone or finishing, so no further passes
                // are posted.
                if (getActivity() == null || getActivity().isFinishing()) return;

                mTVGetCode.setText(String.format(Locale.CHINA, "(%1$d)秒后重试", countdown));
                mTVGetCode.setEnabled(false);
                mTVGetCode.setTextColor(getResColor(R.color.text_gray));

                countdown--;
                // For example, the first pass shows 60 and leaves 59. The pass that shows 1 also
                // drops the count to 0 and restores the label at once, so 60 down to 2 each appear
                // for a second. The button is enabled again about 59 seconds after the code was
                // sent.
                if (countdown != 0) {
                    getHandler().postDelayed(this, 1000L);
                } else {
                    mTVGetCode.setText("获取验证码");
                    mTVGetCode.setEnabled(true);
                    mTVGetCode.setTextColor(getResColor(R.color.red));
                }
            }
        });
    }
}
