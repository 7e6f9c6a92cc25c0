/*
 * Store settings screen. The platform push, speech and print switches are written to SharedPrefs
 * as soon as they change. The cash message and speech switches are sent to the server only in
 * finish, and only when they differ from the values last read from the server. On create and on
 * each swipe refresh, SettingsPresenter loads store info and the speech setting, and a shared
 * counter keeps the refresh spinner running until both requests end. The discount overlay checkbox
 * is sent to AccountApi right away and reverted on error; the other rows open further screens or
 * confirm logout.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.client.http.SimpleRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.settings.PayeeSettings;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.tradein.TradeInSettingsActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.velritia.panda.widget.dialog.CommonDialog;
import com.google.gson.JsonElement;

import observer.ApiObserver;
import api.AccountApi;
import store.SettingsPresenter;
import store.StoreManager;
import app.ui.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 系统设置
 */
public class SettingsActivity extends BaseActivity {

    private static final String TAG = "SettingsActivity";

    @BindView(R.id.cb_discount_overlay)
    CheckBox cbDiscountOverlay;
    @BindView(R.id.settings_msg_sys_switch)
    CheckBox mCBMsgSys;// 平台推送
    @BindView(R.id.settings_msg_cash)
    CheckBox mCBMsgCash;// 收款消息提醒
    @BindView(R.id.settings_speech_switch)
    CheckBox mCBSpeech; // 消息语音提醒
    @BindView(R.id.settings_print)
    View mVPrint;// 打印设置
    @BindView(R.id.settings_print_switch)
    CheckBox mCBPrint;  // 打印消息开关
    @BindView(R.id.settings_payee)
    View mVPayee;// 代付设置
    @BindView(R.id.settings_login_pwd_change)
    View mVLoginPwdChange;// 员工登录密码修改
    @BindView(R.id.settings_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.settings_pwd)
    RelativeLayout rlSettingsRefund;// 退款密码设置

    private SettingsPresenter presenter;
    /**
     * Counts presenter requests still running; the spinner stops only when this falls back to
     * zero.
     */
    private int loadingCount;

    /**
     * Last cash message state read from the store; saveSettings compares the checkbox with it and
     * skips the request when nothing changed.
     */
    private boolean cashMsgSetting;
    /**
     * Last speech state read from the server, used the same way for the speech switch; it stays
     * false until loadSpeechSwitch gets data.
     */
    private boolean speechSetting;

    @OnCheckedChanged(R.id.settings_msg_sys_switch)
    void msgSysSwitch(boolean checked) {
        // Saved locally on every change; updateVisibility reads it back with a default of true.
        SharedPrefs.putBoolean2("system_push", checked);
    }

    @OnCheckedChanged(R.id.settings_speech_switch)
    void speechSwitch(boolean checked) {
        SharedPrefs.putBoolean2("manager_speech", checked);
    }

    @OnCheckedChanged(R.id.settings_print_switch)
    void printSwitch(boolean checked) {
        SharedPrefs.putBoolean2("manager_print", checked);
    }

    // 重置退款密码
    @OnClick(R.id.settings_pwd_reset)
    void onResetRefundPwdClicked() {
        Intent intent = new Intent(this, PasswordSettingActivity.class);
        startActivity(intent);
        // finish runs saveSettings, so changed switches are sent before this screen closes.
        finish();
    }

    //协议与授权
    @OnClick(R.id.rl_settings_protocol)
    void onProtocalClicked() {
        Intent intent = new Intent(this, ProtocalListActivity.class);
        startActivity(intent);
    }

    //后台进程设置
    @OnClick(R.id.rl_settings_bg_process)
    void onBgOptimizeClicked() {
        Intent intent = new Intent(this, BgProcessOptimizeActivity.class);
        startActivity(intent);
    }

    // 以旧换新
    @OnClick(R.id.settings_tradein)
    void onSettingsTradeinClicked(View view) {
        Intent intent = new Intent(this, TradeInSettingsActivity.class);
        startActivity(intent);
    }

    // 代付设置
    @OnClick(R.id.settings_payee)
    void onSettingsPayeeClicked(View view) {
        Intent intent = new Intent(this, PayeeSettings.class);
        startActivity(intent);
    }

    // 员工修改登录密码
    @OnClick(R.id.settings_login_pwd_change)
    void loginPwd() {
        if (!PermissionUtils.isFastClick()) {
            Intent intent = new Intent(this, SonChangePwdActivity.class);
            startActivity(intent);
        }
    }

    //退出登录
    @OnClick(R.id.rl_settings_logout)
    void logout() {
        ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setTitle("是否退出登录");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finish call runs saveSettings, which skips the server updates when
                // UserSession.currentSession() is null.
                MApplication.logout();
                SettingsActivity.this.finish();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.iv_discount_clicked)
    void onIvDicsountClicked() {
        new CommonDialog.Builder()
                .setTitle("优惠叠加")
                .setMessage("开启时用户支付时享受所有营销活动，关闭时用户只享受会员卡活动")
                .setButton("返回")
                .setContext(this)
                .show();
    }

    @OnClick(R.id.cb_discount_overlay)
    void onCbDiscountClicked() {
        // The click listener runs after the box has already toggled, so isChecked gives the new
        // state: checked sends 1, unchecked sends 0.
        int discountFlag = cbDiscountOverlay.isChecked() ? 1 : 0;
        AccountApi.setDiscountOverlay(discountFlag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {
                    @Override
                    protected void onError(String error) {
                        ToastUtils.showToast(getContext(), error);
                        // On error the box is set to the opposite of the sent flag; for example,
                        // after sending 1 it goes back to unchecked.
                        cbDiscountOverlay.setChecked(!(discountFlag == 1));
                    }

                    @Override
                    protected void onSuccess(String msg, JsonElement data) {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setTitleWithBack("设置");

        presenter = new SettingsPresenter(this);
        mRefreshLayout.setOnRefreshListener(this::postRefresh);

        // postRefresh only posts reloadSettings, so the network loads start after onCreate.
        // Meanwhile updateStoreSettings fills the switches from StoreManager's current store.
        postRefresh();
        updateVisibility();
        updateStoreSettings();
    }
    //更新显示视图
    private void updateVisibility() {
        // 打印,是否显示
        mVPrint.setVisibility(MApplication.hasPrinter ? View.VISIBLE : View.GONE);

        // 员工修改密码,退款密码设置是否显示
        if (UserSession.getCurrentRole() == Role.SUB_STORE) {
            mVLoginPwdChange.setVisibility(View.VISIBLE);
            rlSettingsRefund.setVisibility(View.GONE);
        } else {
            // For roles other than SUB_STORE, the refund password row is made visible only when
            // the store id matches the main store id; otherwise it keeps its layout visibility.
            if (UserSession.getStoreId() == UserSession.getMainStoreId()) { // 主门店显示退款密码设置
                rlSettingsRefund.setVisibility(View.VISIBLE);
            }
        }

        // 默认打开系统推送、语音服务、打印消息开关
        mCBMsgSys.setChecked(SharedPrefs.getBoolean2("system_push", true));
        // When a stored value differs from the box's current state, setChecked fires the bound
        // OnCheckedChanged handler, which writes the same value back.
        mCBSpeech.setChecked(SharedPrefs.getBoolean2("manager_speech", true));
        mCBPrint.setChecked(SharedPrefs.getBoolean2("manager_print", true));
    }

    @Override
    public void finish() {
        // Runs before super.finish, so every exit that goes through finish, including logout and
        // the refund password row, sends changed switches.
        saveSettings();
        super.finish();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        // Posted, so the loads run on a later pass of the main thread after super.postRefresh
        // returns.
        postRunnable(this::reloadSettings);
    }

    private void reloadSettings() {
        // Each load calls setLoading(true) on start and setLoading(false) on finish, so the
        // spinner stops only after the second one ends.
        loadStoreInfo();
        loadSpeechSwitch();
    }

    // 保存设置
    private void saveSettings() {
        // Without a current session, neither server update is attempted.
        if (UserSession.currentSession() == null) {
            return;
        }
        // 收款消息提醒
        updateCashMsgSwitch(mCBMsgCash.isChecked());
        // 消息语音提醒
        updateSpeechSwitch(mCBSpeech.isChecked());
    }

    // 刷新设置
    public void updateStoreSettings() {
        Store store = StoreManager.getInstance().getStore();
        if (store != null) {
            // Also stores the server value in cashMsgSetting, so a later save sends only a change
            // the user made; is_cashmsg 1 means on.
            mCBMsgCash.setChecked(cashMsgSetting = store.getIs_cashmsg() == 1);
        }
        // On a restricted store the switches stay visible but cannot be toggled.
        if (isStoreRestricted()) {
            // 收款消息提醒
            mCBMsgCash.setEnabled(false);
            // 平台推送
            mCBMsgSys.setEnabled(false);
            // 消息语音提醒
            mCBSpeech.setEnabled(false);
            // 打印消息
            mCBPrint.setEnabled(false);
        }
        if (store!=null && store.getStore_info_ext()!=null){
            String is_all_discounts = store.getStore_info_ext().getIs_all_discounts();
            // Only the string "1" checks the box; null or any other value leaves it unchecked.
            cbDiscountOverlay.setChecked(TextUtils.equals("1",is_all_discounts));// 0:不叠加，1:叠加
        }
    }

    private void loadStoreInfo() {
        presenter.loadStoreInfo(new BasePresenter.Callback() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onData(JSONObject respObj) {
                // respObj is not read here; the switches are refreshed from StoreManager's store
                // instead.
                updateStoreSettings();
            }

            @Override
            public void onFinish() {
                setLoading(false);
            }
        });
    }

    // 获取语音设置状态
    private void loadSpeechSwitch() {
        presenter.loadSpeechSwitch(new BasePresenter.Callback() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onData(JSONObject respObj) {
                JSONObject dataObj = respObj.getJSONObject("data");
                // A missing data object leaves both the checkbox and speechSetting unchanged.
                if (dataObj == null) {
                    return;
                }
                // is_switch 1 means on and any other value means off. The result is also stored
                // locally, so the next updateVisibility shows the same state.
                int soundFlag = dataObj.getIntValue("is_switch");
                mCBSpeech.setChecked(speechSetting = soundFlag == 1);
                SharedPrefs.putBoolean2("manager_speech", soundFlag == 1);
            }

            @Override
            public void onFinish() {
                setLoading(false);
            }
        });
    }

    // 收款消息提醒状态更新
    private void updateCashMsgSwitch(boolean isOpened) {
        // Example: the server said on and the box is still checked, so no request is sent; if the
        // user unchecks it, status 0 is sent.
        if (cashMsgSetting == isOpened) {
            return;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("set_cashmsg_onoff");
        params.put("store_id", StoreManager.getStoreId());
        params.put("status", isOpened ? 1 : 0);
        getHttpClient().postSigned(this, params, new SimpleRespHandler() {
            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject jsonObject) {
                ToastUtils.showToast(getContext(), "收款消息提醒开关设置失败");
            }
        });
    }

    // 更新语音设置状态
    private void updateSpeechSwitch(boolean isOpened) {
        if (speechSetting == isOpened) {
            return;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("save_switch");
        params.put("types", 1);
        // This API sends off as 2, not 0: on sends 1 and off sends 2, with types fixed at 1.
        params.put("switch", isOpened ? 1 : 2);
        getHttpClient().postSigned(this, params, new SimpleRespHandler() {
            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject jsonObject) {
                ToastUtils.showToast(getContext(), "消息语音提示开关设置失败");
            }
        });
    }

    private void setLoading(boolean loading) {
        if (loading) {
            ++loadingCount;
            // This avoids setting the spinner again when the second load starts while it is
            // already spinning.
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
        } else {
            --loadingCount;
            // Example: two loads start and the count is 2; the first finish drops it to 1 and the
            // spinner keeps going, the second drops it to 0 and stops it.
            if (loadingCount == 0) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    // 为 true 时禁用各消息开关
    private boolean isStoreRestricted() {
        // Read from StoreManager on every call instead of being kept in the activity.
        return StoreManager.getInstance().isRestricted();
    }
}
