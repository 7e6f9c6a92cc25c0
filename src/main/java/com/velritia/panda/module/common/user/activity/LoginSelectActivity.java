/*
 * Login entry screen. Each role button records the chosen Role in UserSession and opens that
 * role's login screen, while the trial button logs in directly as a store with fixed credentials.
 * The activity listens on EventBus from onCreate to onDestroy and finishes when a UserEvent of
 * type 0 arrives, which loginUser() posts after a successful save. In debug mode a long press on
 * the logo offers to toggle the stored environment flag and restart the process. Each creation
 * also checks for updates and clears the cached ALIAS value.
 */
package com.velritia.panda.module.common.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.cashier.user.activity.CashierLoginActivity;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.finance.user.activity.FinanceLoginActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.user.activity.DisplayStoreStateActivity;
import com.velritia.panda.module.store.user.activity.StoreLoginActivity;

import de.greenrobot.event.EventBus;
import store.StoreManager;
import app.update.UpdateChecker;

/**
 * 身份选择界面，选择相对应的身份进行登录
 */
public class LoginSelectActivity extends BaseActivity {

    @OnClick(R.id.ls_trial)
    void trial() {
        requestTrialLogin();
    }

    @OnClick(R.id.ls_store)
    void exManager() {
        //记录当前为管理员身份
        UserSession.setCurrentRole(Role.MAIN_STORE);
        // The stored role is what UserSession.getCurrentRole() falls back to while no user is
        // logged in.
        startActivity(new Intent(getContext(), StoreLoginActivity.class));
    }

    @OnClick(R.id.ls_cashier)
    void exCashier() {
        //记录当前为收银员身份
        UserSession.setCurrentRole(Role.CASHIER);
        startActivity(new Intent(getContext(), CashierLoginActivity.class));
    }

    @OnClick(R.id.ls_financier)
    void exFinancier() {
        //记录当前为财务人员身份
        UserSession.setCurrentRole(Role.FINANCIER);
        startActivity(new Intent(getContext(), FinanceLoginActivity.class));
    }

    //长按图标切换app环境
    @OnLongClick(R.id.iv_logo)
    boolean switchEnv() {
        // Outside debug mode the long press does nothing.
        if (!MApplication.isDebugMode()) {
            return false;
        }

        new AlertDialog.Builder(this,
                android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle("切换环境")
                .setMessage("\u662f\u5426\u5207\u6362\u73af\u5883\uff1f\n\u5f53\u524d\u73af\u5883\uff1a" +
                        (MApplication.isTestEnv() ? //是测试环境
                                "测试环境" : //是线上环境
                                "线上环境"))
                .setPositiveButton("确定", (dialog, which) -> restartApp(dialog, which))
                .setNegativeButton("取消", LoginSelectActivity::dismissDialog)
                .create()
                .show();
        // Returns false even after showing the dialog, so Android treats the long press as not
        // consumed.
        return false;
    }

    /**
     * 切换当前环境，延时后重启app
     */
    private void restartApp(DialogInterface dialog, int which) {
        //切换当前的环境
        SharedPrefs.putBoolean2("environment", !MApplication.isTestEnv());

        // The flag has already been toggled from the current environment, so each confirmation
        // flips test and live. The launcher intent for this package is started 500 ms later
        // through postRunnableDelayed().
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());

        postRunnableDelayed(() -> startAndExit(intent), 500);
    }

    /**
     * 启动给定的intent，并结束当前进程
     *
     * @param intent
     */
    private void startAndExit(Intent intent) {
        // The launch intent is started before finish() and System.exit(0) end the current process.
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * 点击取消按钮方法
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select);
        // Must follow setContentView so the bound views exist; it wires the @OnClick and
        // @OnLongClick methods through LoginSelectActivity_ViewBinding.
        ButterKnife.bind(this);
        //登录页不允许滑动返回
        setSwipeBackEnable(false);
        // Paired with the unregister in onDestroy, so onEvent can close this screen after a login.
        EventBus.getDefault().register(this);

        //检查更新
        UpdateChecker.checkUpdate(this);

        //清除缓存的ALIAS
        SharedPrefs.putCacheString("ALIAS", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only type 0 closes the screen; logout (1) and refresh (2) events are ignored.
     */
    public void onEvent(UserEvent event) {
        if (event.getEventType() == 0) {
            finish();
        }
    }

    /**
     * 登录体验账号的操作
     */
    private void requestTrialLogin() {
        // Uses the same store_login API as a store login, with fixed trial credentials.
        MRequestParams params = new MRequestParams();
        params.put("api_type", "store_login");
        params.put("phone", "18811111111");
        params.put("code", "111111");

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                // The same data object serves twice: as the user via loginUser(), and, re-parsed
                // from the raw string, as the selected store. Both must succeed before any
                // routing. loginUser() also posts UserEvent(0), which reaches this activity's own
                // onEvent() and calls finish().
                if (resp != null && resp.getJSONObject("data") != null) {
                    if (StoreManager.getInstance().loginUser(resp.getJSONObject("data"), Store.class)
                            && StoreManager.getInstance().selectStore(JSON.parseObject(resp.getString("data"), Store.class))) {
                        Store storedata = StoreManager.getInstance().getStore();
                        // Status "-2" opens the store-state screen. An empty store name clears the
                        // just-saved user and store and shows an error, and otherwise the store
                        // home opens with the slide transition.
                        if ("-2".equals(storedata.getStatus())) {
                            Intent intent = new Intent(getApplicationContext(), DisplayStoreStateActivity.class);
                            startActivity(intent);

                            finish();
                        } else {
                            if (TextUtils.isEmpty(storedata.getStore_name())) {
                                StoreManager.getInstance().clearUser();
                                StoreManager.getInstance().clearStore();
                                ToastUtils.showErrorToast(getApplicationContext(), "店铺信息不完整，请联系业务员");
                            } else {
                                Intent intent = new Intent(getApplicationContext(), StoreMainActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                finish();
                            }
                        }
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
