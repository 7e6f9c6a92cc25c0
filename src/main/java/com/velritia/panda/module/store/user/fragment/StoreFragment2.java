/*
 * Shows the current store's profile page and routes its entries to other screens. Cached Store
 * data from StoreManager fills the avatar, name, category path, status, version and ID. Network
 * refreshes go through StorePresenter, and pull-to-refresh, StoreEvent and the first visible
 * moment all lead to postRefresh. The fragment registers with EventBus and binds its views in
 * createContentView, and releases both in onDestroyView. onViewCreated must create the presenter
 * before any refresh can run. Scanning a QR code first makes sure camera permission is held, and
 * the scan result logs in through the presenter.
 */
package com.velritia.panda.module.store.user.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.FlavorCompact;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.common.Version;
import com.velritia.panda.module.common.event.AppEvent;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.hardware.HardwareMangerActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.common.user.activity.FeedbackActivity;
import com.velritia.panda.module.store.cash.activity.CStoreManagerActivity;
import com.velritia.panda.module.store.cash.activity.CashiersListActivity;
import com.velritia.panda.module.store.cash.activity.InstructionManualActivity;
import com.velritia.panda.module.store.cash.activity.StoreQrcodeActivity;
import com.velritia.panda.module.store.user.activity.AuthActivity;
import com.velritia.panda.module.store.user.activity.BankcardActivity;
import com.velritia.panda.module.store.user.activity.ScanLoginActivity;
import com.velritia.panda.module.store.user.activity.SettingsActivity;
import com.velritia.panda.module.store.user.activity.StoreActivity;
import com.velritia.panda.module.store.user.activity.SubStoreActivity;

import de.greenrobot.event.EventBus;

import imageloader.ImageLoader;
import app.ui.BasePresenter;
import store.StoreManager;
import store.StorePresenter;
import ui.fragment.BaseFragment;
import app.update.UpdateChecker;

import java.util.Locale;

public class StoreFragment2 extends BaseFragment {
    @BindView(R.id.store_refresh)
    SwipeRefreshLayout storeRefresh;
    @BindView(R.id.store_avatar)
    ImageView storeAvatar;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_business)
    TextView storeBusiness;
    @BindView(R.id.store_auth)
    View storeAuth;
    @BindView(R.id.store_manage)
    View storeManage;
    @BindView(R.id.store_manage_sub)
    View storeManageSub;
    @BindView(R.id.store_version)
    TextView storeVersion;
    @BindView(R.id.store_status)
    TextView storeStatus;
    @BindView(R.id.store_status_lyt)
    View storeStatusLyt;
    @BindView(R.id.tv_store_id)
    TextView tvStoreId;

    @OnClick(R.id.store_info_lyt)
    void enterInfo() {
        // isFastClick guards each navigation entry against double launches. Only SUB_STORE opens
        // SubStoreActivity; every other role opens StoreActivity.
        if (!PermissionUtils.isFastClick()) {
            if (UserSession.getCurrentRole() == Role.SUB_STORE) { // 分店
                startActivity(new Intent(getActivity(), SubStoreActivity.class));
            } else { // 主店
                startActivity(new Intent(getActivity(), StoreActivity.class));
            }

        }
    }

    @OnClick(2131297358)
    void scanQrcode() {
        // Without camera permission this only requests it and returns. onRequestPermissionsResult
        // then calls scanQrcode again, and on that second call the check passes. The scan result
        // comes back through onActivityResult.
        if (checkCameraPermission()){
            return;
        }
        if (!PermissionUtils.isFastClick()) {
            startActivityForResult(new Intent(getActivity(), ScanLoginActivity.class),0);
        }
    }

    /**
     * Returns true when the permission was missing and a request was issued, meaning the caller
     * must stop. Returns false when the permission is already granted.
     */
    private boolean checkCameraPermission() {
        int check = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (check != PackageManager.PERMISSION_GRANTED) {
            // This request code must match the one checked in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 241);
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 241) {
            // An empty result array counts as a denial, the same as an explicit refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanQrcode();
            } else {
                ToastUtils.showWarning(getContext(), "应用没有相机权限");
            }
        }
    }

    @OnClick(R.id.store_auth)
    void enterAuth() {
        if (!PermissionUtils.isFastClick()) {
            startActivity(new Intent(getActivity(), AuthActivity.class));
        }
    }

    @OnClick(R.id.store_settings)
    void enterSettings() {
        if (!PermissionUtils.isFastClick()) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        }
    }

 @OnClick(R.id.store_user_guide)
    void userGuide() {
        if (!PermissionUtils.isFastClick()) {
            InstructionManualActivity.start(getContext());

        }
    }

    @OnClick(R.id.store_feedback)
    void enterFeedback() {
        if (!PermissionUtils.isFastClick()) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }
    }

    // 给好评
    @OnClick(R.id.store_market)
    void enterMarket() {
        PermissionUtils.openMarket(getContext());
    }

    @OnClick(R.id.store_update)
    void exUpdate() {
        // The views are handed to UpdateChecker so it can update the dot and the text itself. Here
        // a new version needs no extra action, and only the up-to-date case shows a toast.
        UpdateChecker.checkUpdateWithCallback(getContext(), false, mIVUpdatePoint, mTVUpdateText, new UpdateChecker.UpdateCallback() {
            @Override
            public void onNewVersion(Version version) {
                // do nothing
            }

            @Override
            public void onUpToDate() {
                ToastUtils.showSuccess(getContext(), "已经是最新版本");
            }
        });
    }

    @BindView(R.id.store_update_point)
    ImageView mIVUpdatePoint;
    @BindView(R.id.store_update_text)
    TextView mTVUpdateText;
    @BindView(R.id.store_update)
    View mVUpdate;
    @BindView(R.id.store_market)
    RelativeLayout mRlMarket;

    /**
     * This is created in onViewCreated and is null before that, so every refresh path depends on
     * the view already existing.
     */
    private StorePresenter presenter;

    /**
     * This makes sure only the first visible hint triggers a refresh. It is reset in
     * onViewCreated, so a recreated view loads again the next time it becomes visible.
     */
    private boolean dataLoaded;

    /**
     * One handler serves the main-store and sub-store variants of each entry. Paired ids fall
     * through to a shared case, so both open the same screen.
     */
    @OnClick({R.id.store_atm, R.id.store_hardware, R.id.store_hardware_sub, R.id.store_mall,
            R.id.store_mall_sub, R.id.store_manage_store, R.id.store_manage_worker,
            R.id.store_manage_worker_sub, R.id.store_qr_code, R.id.store_qr_code_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_atm: // ATM银行卡
                if (!PermissionUtils.isFastClick()) {
                    UserSession session = UserSession.currentSession();
                    // A demo account is stopped with a warning before reaching the bank card
                    // screen. A null session is not blocked.
                    if (session != null && session.isDemoAccount()) { // 添加银行卡
                        ToastUtils.showWarning(getContext(), getResString(R.string.tips_add_bankcard));
                        return;
                    }
                    startActivity(new Intent(getActivity(), BankcardActivity.class));
                }

                break;
            case R.id.store_hardware_sub: // 分店硬件设备
            case R.id.store_hardware: // 硬件设备
                startActivity(new Intent(getContext(), HardwareMangerActivity.class));
                break;
            case R.id.store_mall_sub: // 分店淘宝商城
            case R.id.store_mall: // 淘宝商城
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("https://shop.m.taobao.com/shop/shop_index.htm?user_id=1234567890&item_id=123456789012&spm=a1z3i.7c.0.ishopheader"));
                startActivity(webIntent);
                break;
            case R.id.store_qr_code_sub: // 分店收款二维码
            case R.id.store_qr_code: // 收款二维码
                startActivity(new Intent(getContext(), StoreQrcodeActivity.class));
                break;
            case R.id.store_manage_worker_sub: // 分店员工管理
            case R.id.store_manage_worker: // 员工管理
                startActivity(new Intent(getContext(), CashiersListActivity.class));
                break;
            case R.id.store_manage_store: // 主营门店
                startActivity(new Intent(getContext(), CStoreManagerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is paired with unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        View contentView = inflater.inflate(R.layout.fragment_store2, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before refreshStoreInfo attaches the pull-to-refresh listener,
        // because that listener reaches presenter.refresh.
        presenter = new StorePresenter(this);
        dataLoaded = false;
        UpdateChecker.checkUpdateWithViews(getContext(), true, mIVUpdatePoint, mTVUpdateText);
        updateRoleVisibility();
        // This fills the page from the cached store only; the network refresh waits until the page
        // is first visible or a refresh is requested.
        refreshStoreInfo();
    }

    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first time the page becomes visible starts a network refresh; later visibility
        // changes do nothing.
        if (!dataLoaded && isVisibleToUser) {
            dataLoaded = true;
            postRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. The scan's "result" extra is passed to presenter.login
        // as the auth code, and the refresh spinner shows while it runs.
        if(resultCode == Activity.RESULT_OK){
            Bundle bundle = data.getExtras();
            if(bundle != null){
                String authcode = bundle.getString("result");
               Logger.logDebug("authCode", "scan result received");
                presenter.login(authcode, new BasePresenter.Callback() {
                    @Override
                    public void onStart() {
                        storeRefresh.setRefreshing(true);
                    }

                    @Override
                    public void onData(JSONObject data) {
                        ToastUtils.showSuccess(getContext(),"登录成功");
                    }

                    @Override
                    public void onFinish() {
                        storeRefresh.setRefreshing(false);
                    }
                });
            }
        }
    }

    /**
     * EventBus delivers events here by parameter type. Type 1 shows the update dot and text, type
     * 2 hides them, and type 3 runs the check again without a toast.
     */
    public void onEvent(AppEvent event) {
        switch (event.getEventType()) {
            case 1: // 有新版本
                mIVUpdatePoint.setVisibility(View.VISIBLE);
                mTVUpdateText.setVisibility(View.VISIBLE);
                break;
            case 2: // 最新版本
                mIVUpdatePoint.setVisibility(View.GONE);
                mTVUpdateText.setVisibility(View.GONE);
                break;
            case 3: // 更新状态
                UpdateChecker.checkUpdateWithViews(getContext(), false, mIVUpdatePoint, mTVUpdateText);
                break;
            default:
                break;
        }
    }

    /**
     * Type 0 refreshes from the network; type 1 only repaints from the cached store.
     */
    public void onEvent(StoreEvent event) {
        switch (event.getEventType()) {
            case 0:
                postRefresh();
                break;
            case 1:
                refreshStoreInfo();
                break;
            default:
                break;
        }
    }

    private void updateRoleVisibility() {
        // MAIN_STORE shows the main management block and the auth entry, while SUB_STORE shows the
        // sub-store block and hides auth. Any other role keeps the layout defaults.
        switch (UserSession.getCurrentRole()) {
            case MAIN_STORE:
                storeManage.setVisibility(View.VISIBLE);
                storeManageSub.setVisibility(View.GONE);
                storeAuth.setVisibility(View.VISIBLE);
                break;
            case SUB_STORE:
                storeManage.setVisibility(View.GONE);
                storeManageSub.setVisibility(View.VISIBLE);
                storeAuth.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // This flavor hides the market entry whatever the role.
        if (FlavorCompact.getFlavor() == FlavorCompact.Flavor.DEVILSTORE) {
            mRlMarket.setVisibility(View.GONE);
        }
    }

    private void refreshStoreInfo() {
        Store store = StoreManager.getInstance().getStore();
        // With no cached store this returns at once, so the views are left as they were and the
        // pull-to-refresh listener is not attached either.
        if (store == null) {
            return;
        }
        PackageInfo packageInfo = PermissionUtils.getPackageInfo();
        if (packageInfo != null) {
            storeVersion.setText(String.format(getResString(R.string.version), packageInfo.versionName));
        }
        if (!TextUtils.isEmpty(store.getImg_url())) {
            ImageLoader.getInstance().display(store.getImg_url(), storeAvatar); // 门店图标
        } else {
            storeAvatar.setImageResource(R.drawable.avatar_store_default);
        }
        storeName.setText(store.getStore_name()); // 门店名称
        // For example, big "Food", mid "Snacks" and small "Nuts" give "Food/Snacks/Nuts"; an empty
        // small name gives "Food/Snacks". An empty big name leaves the previous text in place.
        if (!TextUtils.isEmpty(store.getCategory_big_name())) { // 门店业态
            storeBusiness.setText(String.format(Locale.CHINA, "%s/%s%s",
                    TextUtils.isEmpty(store.getCategory_big_name()) ? "" : store.getCategory_big_name(),
                    TextUtils.isEmpty(store.getCategory_mid_name()) ? "" : store.getCategory_mid_name(),
                    TextUtils.isEmpty(store.getCategory_small_name()) ? "" : "/" + store.getCategory_small_name()));
        }
        // The status row is only ever shown here, never hidden, so it stays visible once a status
        // name has appeared.
        if (!TextUtils.isEmpty(store.getStatus_name())) { // 门店认证状态
            storeStatusLyt.setVisibility(View.VISIBLE);
            storeStatus.setText(store.getStatus_name());
        }
        // 员工数量
        String workerCount = String.format(Locale.CHINA, "%d 位店员", store.getNumcashier());
        new SpannableString(workerCount).setSpan(new ForegroundColorSpan(getResColor(R.color.text_red)),
                0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The review build hides the update entry.
        if (MApplication.isReviewVersion) {
            mVUpdate.setVisibility(View.GONE);
        }
        // The listener is set again on every call. Pulling down runs the same postRefresh used by
        // events and first visibility.
        storeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
        // The ID comes from UserSession, not from the Store object.
        tvStoreId.setText(String.format("ID:%s", UserSession.getStoreId()));
    }

    @Override
    public void postRefresh() {
        // The refresh is wrapped in a Runnable and handed to postTask instead of running directly.
        postTask(new Runnable() {
            @Override
            public void run() {
                refreshStoreData();
            }
        });
    }

    private void refreshStoreData() {
        // This callback only drives the spinner; the presenter decides what happens to the
        // refreshed data.
        presenter.refresh(new BasePresenter.DefaultCallback() {
            @Override
            public void onStart() {
                storeRefresh.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                storeRefresh.setRefreshing(false);
            }
        });
    }
}
