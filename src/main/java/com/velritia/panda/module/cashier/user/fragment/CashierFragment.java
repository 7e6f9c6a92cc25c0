/*
 * Shows the signed-in cashier's profile page, with avatar, name, gender, bound store and app
 * version, and keeps the session's store choice in line with the server. A "cashier_detail"
 * request writes into ClerkUser, and refreshCashierInfo reads ClerkUser back to fill the views.
 * Three things send the request: the first visible hint for a view, a pull-to-refresh, and store
 * event type 3. Other handled events only redraw from the session. The fragment is registered with
 * EventBus from onViewCreated until onDestroyView.
 */
package com.velritia.panda.module.cashier.user.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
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
import com.velritia.panda.module.common.user.activity.FeedbackActivity;

import de.greenrobot.event.EventBus;

import cashier.session.ClerkUser;

import app.update.UpdateChecker;

public class CashierFragment extends BaseFragment {

    @BindView(R.id.clerk_refresh)    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.clerk_avatar)     ImageView          mIVAvatar;
    @BindView(R.id.clerk_name)       TextView           mTVName;
    @BindView(R.id.clerk_shop_name_text) TextView           mTVShopName;
    @BindView(R.id.clerk_gender)     TextView           mTVGender;
    @BindView(R.id.clerk_update)      View               mVUpdate;
    @BindView(R.id.clerk_update_point)      ImageView         mIVUpdatePoint;
    @BindView(R.id.clerk_update_text)      TextView         mTVUpdateText;
    @BindView(R.id.clerk_version) TextView           mTVVersion;
    @BindView(R.id.clerk_market) RelativeLayout rlMarket;

    /**
     * Becomes true once a visible hint has started a fetch for the current view. onViewCreated
     * clears it, so each new view gets exactly one automatic load.
     */
    private boolean loaded;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cashier, container, false);
    }

    @OnClick(2131296680)
    void exInfo() { startActivity(new Intent(getActivity(), UserUpdateActivity.class)); }

    @OnClick(R.id.clerk_shop_name)
    void exShopName() {
        startActivity(new Intent(getActivity(), StorePickActivity.class));
    }

    @OnClick(R.id.clerk_settings)
    void exSettings() { startActivity(new Intent(getActivity(), CashierSettingsActivity.class)); }

    @OnClick(R.id.clerk_feedback)
    void exFeedback() { startActivity(new Intent(getActivity(), FeedbackActivity.class)); }

    /** 拨打电话 */
    @OnClick(2131296572)
    void callServicePhone() {
        // Dials only when the fast-click check passes, so a double tap does not open the dialer
        // twice. ACTION_DIAL only fills in the dialer and does not place the call.
        if (PermissionUtils.isFastClick()==false){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getString(R.string.service_phone)));
            startActivity(intent);
        }
    }

    @OnClick(R.id.clerk_market)
    void exMarket(){PermissionUtils.openMarket(getContext());}

    /**
     * Runs the same check as onViewCreated but with the flag false. Both calls hand over the
     * indicator image and label for the checker to update.
     */
    @OnClick(R.id.clerk_update)
    void exUpdate() { UpdateChecker.checkUpdateWithViews(getContext(), false, mIVUpdatePoint,mTVUpdateText); }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration pairs with unregister in onDestroyView, so a recreated view registers
        // once rather than twice.
        EventBus.getDefault().register(this);
        setTitleWithBack("我的店铺");
        // Hides the back arrow that setTitleWithBack adds, leaving only the title.
        getBackIcon().setVisibility(View.GONE);
        resetLoadedFlag();
        initViews();
        // Shows whatever ClerkUser already holds straight away. The network fetch waits for
        // setUserVisibleHint.
        refreshCashierInfo();
        UpdateChecker.checkUpdateWithViews(getContext(), true, mIVUpdatePoint,mTVUpdateText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint per view fetches. Later hints, including hide-then-show, do
        // nothing until onViewCreated clears the flag.
        if (isVisibleToUser && !loaded) {
            loaded = true;
            postRefresh();
        }
    }

    public void onEvent(AppEvent event) {
        // Only type 3 reruns the update check, and it does so with the same flag as a tap.
        if (event.getEventType() == 3){
            UpdateChecker.checkUpdateWithViews(getContext(), false, mIVUpdatePoint,mTVUpdateText);
        }
    }

    public void onEvent(UserEvent event) {
        // Type 2 only redraws from the session and sends no request.
        if (event.getEventType() == 2) refreshCashierInfo();
    }

    public void onEvent(StoreEvent event) {
        // Types 0 to 2 redraw from the session. Type 3 logs out the session's store first and then
        // fetches, so the fetch's store rules start from a logged-out store. Any other type is
        // ignored.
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
        // The check runs inside the posted task. A showing spinner means a fetch has already
        // started or a swipe has triggered one, so no second request is sent.
        postTask(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout.isRefreshing()) return;
                fetchCashierDetail();
            }
        });
    }

    private void resetLoadedFlag() {
        loaded = false;
    }

    private void initViews() {
        PackageInfo info = PermissionUtils.getPackageInfo();
        if (info != null) mTVVersion.setText(String.format(getString(R.string.version), info.versionName)); // 版本号
        // On a device with a printer the update row is hidden, so exUpdate cannot be reached.
        if (MApplication.hasPrinter) mVUpdate.setVisibility(View.GONE); // 隐藏版本升级
        // Swipes call fetchCashierDetail directly. When onRefresh fires, the layout already
        // reports refreshing, so going through postRefresh would return without fetching.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        // Without a cashier in the session there is nothing to show, and the views keep their
        // layout defaults.
        if (ClerkUser.getInstance().getUser(Cashier.class)==null) {
            return;
        }
        if (TextUtils.isEmpty(ClerkUser.getInstance().getUser(Cashier.class).getPic_id_img())) {
            // Any sex value other than 1 gets the female placeholder, and the gender label below
            // uses the same test. So 0, or any other value, shows as female.
            if (ClerkUser.getInstance().getUser(Cashier.class).getSex() != 1) {
                mIVAvatar.setImageResource(R.drawable.avatar_female);
            } else {
                mIVAvatar.setImageResource(R.drawable.avatar_male);
            }
        } else {
            ImageLoadHelper.displayImageIfChanged(ClerkUser.getInstance().getUser(Cashier.class).getPic_id_img(), mIVAvatar);
        }

        mTVName.setText(ClerkUser.getInstance().getUser(Cashier.class).getName());

        // With no store selected, a fixed "not bound" text replaces the store name.
        if (ClerkUser.getInstance().getStore() == null)
            mTVShopName.setText("暂未绑定门店");
        else{
            mTVShopName.setText(ClerkUser.getInstance().getStore().getStore_name());
        }

        mTVGender.setText(ClerkUser.getInstance().getUser(Cashier.class).getSex() == 1 ? "男" : "女");
        mTVGender.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ClerkUser.getInstance().getUser(Cashier.class).getSex() == 1 ? getResources().getDrawable(R.drawable.ic_male_label) : getResources().getDrawable(R.drawable.ic_female_label),
                null);
    }

    private void fetchCashierDetail() {
        // Sends a signed POST of type "cashier_detail". onStart and onFinish bracket it with the
        // spinner, which is what postRefresh checks.
        MRequestParams params = new MRequestParams();
        params.putApiType("cashier_detail");
        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The parsed cashier takes the access token held by the current session cashier.
                // The stored user therefore keeps the session's token whatever the response
                // carries.
                Cashier cashier = JSON.parseObject(response.getString("data"), Cashier.class);
                cashier.setAccess_token(ClerkUser.getInstance().getCashier().getAccess_token());
                //解析store_id
               Store[] stores=cashier.getShopinfo();
                //如果stores非空，为store中的id赋值
                if (stores!=null){
                    for(Store store:cashier.getShopinfo())
                    {
                        store.setId(store.getStore_id());
                    }
                }
                // The store rules run only when refreshUser returns true, and they read shopcnt
                // and shopinfo back from the session. With a count of 0, any selection is dropped.
                // With 1, shopinfo[0] is selected unless its store_id already matches the
                // selection. With more than 1, the selection stays only if its store_id is in the
                // list. A negative count changes nothing.
                if (ClerkUser.getInstance().refreshUser((JSONObject) JSON.toJSON(cashier), Cashier.class)) {
                    if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() == 0) {
                        if (ClerkUser.getInstance().getStore()!=null)
                        ClerkUser.getInstance().logoutStore();
                    } else {
                        if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() == 1) {//单个门店，自动选择
                            if(ClerkUser.getInstance().getStore() == null || ClerkUser.getInstance().getStore().getStore_id() != ClerkUser.getInstance().getUser(Cashier.class).getShopinfo()[0].getStore_id())
                            {
                                ClerkUser.getInstance().selectStore(ClerkUser.getInstance().getUser(Cashier.class).getShopinfo()[0]);
                            }
                        } else {
                            if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() > 1) {//多个门店，手动选择
                                // With several stores and none selected, the picker opens so the
                                // user chooses one.
                                if (ClerkUser.getInstance().getStore()==null) {
                                    Intent intent = new Intent(getActivity(), StorePickActivity.class);
                                    startActivity(intent);
                                }
                                else
                                {
                                    // For example, with selected store_id 7 and a list of ids 4, 5
                                    // and 6, in stays false, so the selection is dropped and the
                                    // picker opens. With 5 selected, nothing changes.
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
                // Clears the spinner that onStart set, which lets postRefresh fetch again.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

}
