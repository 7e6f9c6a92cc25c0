/*
 * Logs in a sub-store account from a name (sent as the phone) and a password, then decides which
 * screen to open next. exSubmit checks the input locally before requestLogin sends a signed
 * "sub_store_login" request. A loading indicator is shown in onStart and hidden in onFinish. On
 * success, the response's "data" object is saved through StoreManager as both the logged-in user
 * and the Store. The saved store then decides the next screen: the state screen, the main store
 * screen, or an error that clears the session. The terms and privacy links open their own
 * activities, and the bound views are assigned by SonLoginFragment_ViewBinding.
 */
package com.velritia.panda.module.store.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import store.StoreManager;
import ui.fragment.BaseFragment;

public class SonLoginFragment extends BaseFragment {
    private static final String LOG_TAG = "SonLoginFragment";

    /**
     * Its text is sent as the "phone" parameter, so it may hold a phone number or a name.
     */
    @BindView(R.id.sl_name)
    TextView mTVName;
    @BindView(R.id.sl_pwd)
    TextView mTVPwd;

    @OnClick(R.id.sl_submit)
    void exSubmit() {
        // The checks run in order and stop at the first failure, so an empty name hides any
        // password problem. Either failure shows a warning toast and sends no request.
        String name = mTVName.getText().toString();
        String pwd = mTVPwd.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showWarning(getContext(), "用户名不能为空");
            return;
        }
        // Only the length is checked, and spaces count: "abc12" (5 chars) is rejected while "
        // " (6 spaces) passes.
        if (pwd.length() < 6) {
            ToastUtils.showWarning(getContext(), "密码不少于六位");
            return;
        }
        requestLogin(name, pwd);
    }

    @OnClick(R.id.fl_terms)
    void flTerms() {
        startActivity(new Intent(getContext(), LoginTermsActivity.class));
    }

    @OnClick(R.id.fl_privacy)
    void flPrivacy() {
        startActivity(new Intent(getContext(), LoginPrivacyActivity.class));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_son_login, container, false);
    }

    protected void requestLogin(String phone_name, String pwd) {
        MRequestParams params = new MRequestParams();
        params.put("api_type", "sub_store_login");
        params.put("phone", phone_name);
        params.put("password", pwd);
        // The handler gets this fragment. Its callbacks drive the loading indicator and the
        // navigation below.
        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jo) {
                Log.d(LOG_TAG, "subStoreLogin onSuccess ...");
                // A missing response or a missing "data" object ends here without any message.
                if (jo == null || jo.getJSONObject("data") == null) {
                    return;
                }
                // The same "data" object is stored twice: first as the logged-in user, then parsed
                // again into a Store and saved. Navigation happens only if both saves return true;
                // otherwise the user stays on this screen with no feedback.
                boolean saveSuccess = StoreManager.getInstance().loginUser(jo.getJSONObject("data"), Store.class);
                if (saveSuccess && StoreManager.getInstance().saveStore(JSON.parseObject(jo.getString("data"), Store.class))) {
                    // The Store is read back from StoreManager rather than taken from the parsed
                    // object, so later checks see what was actually stored.
                    Store store = StoreManager.getInstance().getStore();
                    // Status "-2" is checked before the name, so such a store reaches
                    // DisplayStoreStateActivity even when its name is empty. finish() removes the
                    // login screen from the back stack.
                    if ("-2".equals(store.getStatus())) {
                        Intent intent = new Intent(getActivity(), DisplayStoreStateActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (TextUtils.isEmpty(store.getStore_name())) {
                        // The user and store saved just above are cleared again, so a store with
                        // no name never leaves a logged-in session behind.
                        StoreManager.getInstance().clearUser();
                        StoreManager.getInstance().clearStore();
                        ToastUtils.showError(getContext(), "当前帐号存在异常，请联系客服处理");
                    } else {
                        Intent intent = new Intent(getActivity(), StoreMainActivity.class);
                        startActivity(intent);
                        // The transition override follows startActivity so that it applies to this
                        // launch; finish() keeps Back from returning to the login screen.
                        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
