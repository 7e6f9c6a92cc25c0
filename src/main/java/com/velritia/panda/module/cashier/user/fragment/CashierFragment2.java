/*
 * Shows the cashier profile page in a second layout, with avatar, name, masked phone, a store id
 * line and the app version. The data path and the store rules follow the same route: the
 * "cashier_detail" response is written into ClerkUser, and refreshCashierInfo redraws from it.
 * Fetches start on the first visible hint per view, on a swipe, or on store event type 3. EventBus
 * registration spans onViewCreated to onDestroyView.
 */
package com.velritia.panda.module.cashier.user.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.fragment.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.FlavorCompact;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.cashier.user.activity.CashierSettingsActivity;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;
import com.velritia.panda.module.cashier.user.activity.UserUpdateActivity;
import com.velritia.panda.module.common.event.AppEvent;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.common.user.activity.FeedbackActivity;
import com.velritia.panda.module.store.cash.activity.InstructionManualActivity;

import de.greenrobot.event.EventBus;

import cashier.session.ClerkUser;

import app.update.UpdateChecker;

public class CashierFragment2 extends BaseFragment {

    @BindView(R.id.cashier_refresh)    SwipeRefreshLayout cashierRefresh;
    @BindView(R.id.cashier_avatar)     ImageView          cashierAvatar;
    @BindView(R.id.cashier_name)       TextView           cashierName;
    @BindView(R.id.cashier_phone)      TextView           cashierPhone;
    @BindView(R.id.cashier_update)     View               cashierUpdate;
    @BindView(R.id.cashier_update_point)ImageView         cashierUpdatePoint;
    @BindView(R.id.cashier_update_text) TextView          cashierUpdateText;
    @BindView(R.id.cashier_version)    TextView           cashierVersion;
    @BindView(R.id.cashier_market)     RelativeLayout     rlMarket;
    @BindView(R.id.tv_store_id)        TextView           tvStoreId;

    /**
     * Guards against more than one automatic fetch per view. The flag is set by the first visible
     * hint and cleared by onViewCreated.
     */
    private boolean loaded;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cashier2, container, false);
    }

    @OnClick(R.id.cashier_info)
    void cashierInfo() {
        startActivity(new Intent(getActivity(), UserUpdateActivity.class));
    }

    @OnClick(R.id.cashier_user_guide)
    void cashierUserGuide() {
        // The fast-click guard keeps a double tap from opening the manual twice. The other rows
        // here have no guard.
        if (!PermissionUtils.isFastClick())
            InstructionManualActivity.start(getContext());
    }

    @OnClick(R.id.cashier_settings)
    void cashierSettings() {
        startActivity(new Intent(getActivity(), CashierSettingsActivity.class));
    }

    //    意见反馈
    @OnClick(R.id.cashier_feedback)
    void cashierFeedback() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.cashier_market)
    void cashierMarket() {
        PermissionUtils.openMarket(getContext());
    }

    @OnClick(R.id.cashier_update)
    void cashierUpdate() {
        // Passes false, where onViewCreated passes true. Both give the checker the indicator image
        // and label to update.
        UpdateChecker.checkUpdateWithViews(getContext(), false, cashierUpdatePoint, cashierUpdateText);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so each view lifetime registers exactly once.
        EventBus.getDefault().register(this);
        resetLoadedFlag();
        initViews();
        // Draws cached session data at once. The request waits until the page is visible.
        refreshCashierInfo();
        UpdateChecker.checkUpdateWithViews(getContext(), true, cashierUpdatePoint, cashierUpdateText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches on the first visible hint only. Later hints are ignored until a new view resets
        // the flag.
        if (isVisibleToUser && !loaded) {
            loaded = true;
            postRefresh();
        }
    }

    public void onEvent(AppEvent event) {
        // Only event type 3 repeats the update check.
        if (event.getEventType() == 3) {
            UpdateChecker.checkUpdateWithViews(getContext(), false, cashierUpdatePoint, cashierUpdateText);
        }
    }

    public void onEvent(UserEvent event) {
        if (event.getEventType() == 2) refreshCashierInfo();
    }

    public void onEvent(StoreEvent event) {
        // Types 0 to 2 only redraw. Type 3 logs out the session's store and then refetches, so the
        // store rules run against a logged-out store. Other types are dropped.
        switch (event.getEventType()) {
            case 0:
            case 1:
            case 2:
                refreshCashierInfo();
                break;
            case 3:
                ClerkUser.getInstance().logoutStore();
                fetchCashierDetail();
                break;
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void postRefresh() {
        postTask(new Runnable() {
            @Override
            public void run() {
                // Skips the fetch when the spinner already shows, since a request or a swipe fetch
                // is already in progress.
                if (cashierRefresh.isRefreshing()) return;
                fetchCashierDetail();
            }
        });
    }

    private void resetLoadedFlag() {
        loaded = false;
    }

    private void initViews() {
        PackageInfo info = PermissionUtils.getPackageInfo();
        if (info != null)
            cashierVersion.setText(String.format(getString(R.string.version), info.versionName)); // 版本号
        // Printer devices lose the update row, and with it the cashierUpdate click.
        if (MApplication.hasPrinter) cashierUpdate.setVisibility(View.GONE); // 隐藏版本升级
        // Calls the fetch directly, because the layout is already refreshing when onRefresh fires
        // and postRefresh would skip it.
        cashierRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchCashierDetail();
            }
        });
        // The DEVILSTORE flavor hides the market row.
        if (FlavorCompact.getFlavor() == FlavorCompact.Flavor.DEVILSTORE) {
            rlMarket.setVisibility(View.GONE);
        }
    }

    private void refreshCashierInfo() {
        // With no cashier in the session, the views keep their layout defaults.
        if (ClerkUser.getInstance().getUser(Cashier.class) == null) {
            return;
        }
        if (TextUtils.isEmpty(ClerkUser.getInstance().getUser(Cashier.class).getPic_id_img())) {
            // Only sex 1 gets the male placeholder. Every other value gets the female one.
            if (ClerkUser.getInstance().getUser(Cashier.class).getSex() != 1) {
                cashierAvatar.setImageResource(R.drawable.avatar_female);
            } else {
                cashierAvatar.setImageResource(R.drawable.avatar_male);
            }
        } else {
            ImageLoadHelper.displayImageIfChanged(ClerkUser.getInstance().getUser(Cashier.class).getPic_id_img(), cashierAvatar);
        }

        // Name and phone come from getCashier(), while the avatar above uses
        // getUser(Cashier.class).
        cashierName.setText(ClerkUser.getInstance().getCashier().getName());
        String phone = ClerkUser.getInstance().getCashier().getPhone();
        // 11位手机号中间四位打码
        if (null != phone && phone.length() == 11) {
            phone = phone.substring(0, 3).concat("****").concat(phone.substring(phone.length() - 4, phone.length()));
        }
        cashierPhone.setText(phone);

        // The id shown comes from UserSession, not from ClerkUser's selected store.
        tvStoreId.setText(String.format("ID:%s", UserSession.getStoreId()));
    }

    private void fetchCashierDetail() {
        MRequestParams params = new MRequestParams();
        params.putApiType("cashier_detail");
        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                // The spinner shown here is what postRefresh tests to avoid overlapping requests.
                cashierRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                Cashier cashier = JSON.parseObject(response.getString("data"), Cashier.class);
                // Keeps the session's access token on the parsed cashier, so saving it does not
                // change the stored token.
                cashier.setAccess_token(ClerkUser.getInstance().getCashier().getAccess_token());
                //解析store_id
                Store[] stores = cashier.getShopinfo();
                //如果stores非空，为store中的id赋值
                if (stores != null) {
                    for (Store store : cashier.getShopinfo()) {
                        store.setId(store.getStore_id());
                    }
                }
                // The rules run only if refreshUser returns true, and they use the stored shopcnt
                // and shopinfo. A count of 0 drops the selection. A count of 1 selects shopinfo[0]
                // when nothing is selected or the store_ids differ. A count above 1 needs the
                // selection to appear in the list. A negative count does nothing.
                if (ClerkUser.getInstance().refreshUser((JSONObject) JSON.toJSON(cashier), Cashier.class)) {
                    if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() == 0) {
                        if (ClerkUser.getInstance().getStore() != null)
                            ClerkUser.getInstance().logoutStore();
                    } else {
                        if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() == 1) {//单个门店，自动选择
                            if (ClerkUser.getInstance().getStore() == null || ClerkUser.getInstance().getStore().getStore_id() != ClerkUser.getInstance().getUser(Cashier.class).getShopinfo()[0].getStore_id()) {
                                ClerkUser.getInstance().selectStore(ClerkUser.getInstance().getUser(Cashier.class).getShopinfo()[0]);
                            }
                        } else {
                            if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() > 1) {//多个门店，手动选择
                                if (ClerkUser.getInstance().getStore() == null) {
                                    Intent intent = new Intent(getActivity(), StorePickActivity.class);
                                    startActivity(intent);
                                } else {
                                    // For example, with selection store_id 9 and listed ids 3 and
                                    // 9, in becomes true and nothing happens. With only 3 listed,
                                    // the store is logged out and the picker opens.
                                    boolean in = false;
                                    for (Store store : ClerkUser.getInstance().getUser(Cashier.class).getShopinfo()) {
                                        if (store.getStore_id() == ClerkUser.getInstance().getStore().getStore_id()) {
                                            in = true;
                                        }
                                    }
                                    if (!in) {
                                        ClerkUser.getInstance().logoutStore();
                                        Intent intent = new Intent(getActivity(), StorePickActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Turns the spinner off, so the next postRefresh or swipe can fetch.
                cashierRefresh.setRefreshing(false);
            }
        });
    }

}
