/*
 * Drives a store home screen: today's cash summary, the store status bar, a role-dependent
 * function grid, a scrolling notice bar, a banner carousel and a red message dot. Data arrives
 * through signed posts (cash_index, get_msgnotice, get_msgpush_list, get_banner), and their
 * MRespHandler callbacks write straight into the bound views. The cash response, the notice and
 * the last message push time are kept in SharedPrefs, so initData can show the previous values
 * before any request returns. The role from UserSession decides which views show and where taps
 * lead. The fragment is on EventBus only between onViewCreated and onDestroyView, and events
 * received there reload the cash summary.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.fragment.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import com.velritia.panda.module.common.event.BaseEvent;
import event.RefreshEvent;
import event.StoreSwitchEvent;
import event.UserChangedEvent;

import store.menu.ManagerMenus;
import store.menu.MenuItem;

import com.velritia.panda.module.common.user.UserSession;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseWebViewActivity;
import imageloader.ImageLoader;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Banner;
import com.velritia.panda.dao.entity.common.Notice;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.store.SystemMsg;
import com.velritia.panda.module.cashier.user.activity.CashierDetailActivity;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;
import com.velritia.panda.module.common.cash.activity.CashInActivity;
import com.velritia.panda.module.common.cash.activity.TransactionsActivity;
import com.velritia.panda.module.common.cash.adapter.FunctionAdapter;
import com.velritia.panda.module.store.cash.activity.CashOutActivity;
import com.velritia.panda.module.store.cash.activity.CashOutPwdSetActivity;
import com.velritia.panda.module.store.cash.activity.StoreSelectActivity;
import com.velritia.panda.module.store.cash.activity.TransactionRecordActivity;
import com.velritia.panda.module.store.customer.fragment.CustomerFragment;
import com.velritia.panda.widget.dialog.NoticeDialog;
import com.velritia.panda.widget.view.MarqueeView;
import com.selvania.ezwidget.EZBanner;
import com.selvania.ezwidget.ezindicator.EZPointIndicator;

import java.util.List;

/**
 * 门店首页
 */
public class StoreManagerFragment extends BaseFragment implements FunctionAdapter.OnItemClickListener {

    /**
     * SharedPrefs key holding the whole last cash_index response as JSON text, written by
     * loadCashIndex and read back by initData.
     */
    private static final String CASH_JSON_KEY = "CashJson";

    @BindView(R.id.img_left_menu)
    ImageView mImgLeftMenu;

    @BindView(R.id.view_msg_tips)
    View mMsgTipsView;

    @BindView(R.id.ll_notification)
    LinearLayout mNotificationView;

    @BindView(R.id.view_notification_marquee)
    MarqueeView mNotifyMarqueeView;

    @BindView(R.id.cash_store_status)
    LinearLayout mStoreStateView;

    @BindView(R.id.txt_store_name)
    TextView mTxtStoreName;

    @BindView(R.id.txt_back_out)
    TextView mTextBackOut;

    @BindView(R.id.store_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.store_withdraw)
    LinearLayout mStoreWithdraw;

    @BindView(R.id.cash_client_linear)
    LinearLayout mClientView;

    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.function_view)
    RecyclerView mFunView;

    @BindView(R.id.sm_banner_container)
    View smBannerContainer; //banner
    @BindView(R.id.sm_ezbanner)
    EZBanner<Banner, ImageView> smEZBanner;
    @BindView(R.id.sm_ezpager_indicator)
    EZPointIndicator smEzPointIndicator;

    @BindView(R.id.txt_customer_count)
    TextView mCustomerCount;

    @BindView(R.id.txt_cash_total)
    TextView mCashAmount;

    @BindView(R.id.txt_cash_count)
    TextView mCashCount;

    /**
     * Latest notice parsed from get_msgnotice; it stays null until that request returns non-empty
     * data, so a tap on the notice bar does nothing until then.
     */
    private Notice notice;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so onEvent only runs while this view
        // exists.
        EventBus.getDefault().register(this);
        // initData first fills the views from cached values and UserSession; initRefresh then
        // posts the network loads that overwrite them.
        initData();
        initRefresh();
        initFunctionView();
    }

    private void initFunctionView() {
        FunctionAdapter adapter = new FunctionAdapter(getContext());
        // The grid shows the menus that ManagerMenus returns for the current role, in three
        // columns.
        adapter.setData(ManagerMenus.getMenusForRole());
        mFunView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mFunView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mFunView.setFocusable(false);
    }

    @Override
    public void onItemClick(int position, MenuItem item) {
        // Items with no activity class do nothing on tap; any extras on the item are copied into
        // the intent.
        if (null == item.getActivityClass()) {
            return;
        }
        // Taps that PermissionUtils.isFastClick reports as too quick are dropped, so repeated taps
        // do not open the screen twice.
        if (PermissionUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), item.getActivityClass());
        if (null != item.getExtras()) {
            intent.putExtras(item.getExtras());
        }
        startActivity(intent);
    }

    @OnClick(R.id.txt_msg_num)
    void toMessage() {
        if (PermissionUtils.isFastClick()) {
            return;
        }
        // Cashiers open their detail screen; every other role only clears the red dot that
        // updateMsgTips sets.
        if (UserSession.getCurrentRole() == Role.CASHIER) {
            startActivity(new Intent(getContext(), CashierDetailActivity.class));
        } else {
            mMsgTipsView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.exit_test_user)
    void exitTestUser() {
        MApplication.exitTestMode();
    }

    @OnClick(R.id.cash_in_store)
    void toGathering() {
        if (PermissionUtils.isFastClick()) {
            return;
        }
        startActivity(new Intent(getContext(), CashInActivity.class));
    }

    @OnClick(R.id.cash_transaction_records)
    void toTransactionRecord() {
        if (PermissionUtils.isFastClick()) {
            return;
        }
        startActivity(new Intent(getContext(), TransactionRecordActivity.class));
    }

    @OnClick(R.id.cash_exchange)
    void toWithdrawCash() {
        if (PermissionUtils.isFastClick()) {
            return;
        }
        // Withdrawal first asks the server about the cash-out password; checkCashOutPassword picks
        // the next screen from the answer.
        checkCashOutPassword();
    }

    @OnClick({R.id.txt_cash_nums, R.id.txt_cash_total})
    void toTodayTransaction() {
        if (PermissionUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), TransactionsActivity.class);
        // Opens the current store's transactions for today, with the date formatted as yyyy-MM-dd
        // from the device clock.
        intent.putExtra("query_type", 2);
        intent.putExtra("search_id", UserSession.getStoreId());
        intent.putExtra("date_day", DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        startActivity(intent);
    }

    @OnClick(R.id.txt_store_name)
    void toSelectStore() {
        if (PermissionUtils.isFastClick()) {
            return;
        }
        // Cashiers pick a store in StorePickActivity and every other role except SUB_STORE uses
        // StoreSelectActivity; sub-stores get no screen, and initStoreName also makes the name
        // unclickable for them.
        if (UserSession.getCurrentRole() == Role.CASHIER) {
            startActivity(new Intent(getActivity(), StorePickActivity.class));
        } else if (UserSession.getCurrentRole() != Role.SUB_STORE) {
            startActivity(new Intent(getActivity(), StoreSelectActivity.class));
        }
    }

    @OnClick(R.id.cash_client_linear)
    void toCustomer() {
        if (PermissionUtils.isFastClick()) {
            return;
        }
        CustomerFragment.start(this);
    }

    @OnClick(R.id.ll_notification)
    void onClickNotification(View view) {
        if (notice != null) {
            showNoticeDialog(notice.getInfo());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // The notice is fetched again each time the fragment becomes visible to the user; onResume
        // fetches it too, so both calls can fire.
        if (isVisible) {
            loadMsgNotice();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no event reaches the views once they are being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMsgNotice();
        // On resume, only MAIN_STORE and SUB_STORE fetch system messages; the first load posted in
        // initRefresh fetches them for every role.
        loadSystemMsgIfNeeded();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee scrolls only between onStart and onStop.
        mNotifyMarqueeView.startScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        mNotifyMarqueeView.stopScroll();
    }

    private void initData() {
        // An empty string means no cash_index response has been cached yet, so the summary keeps
        // its layout defaults.
        String cashJson = SharedPrefs.getString2(CASH_JSON_KEY, "");
        if (!TextUtils.isEmpty(cashJson)) {
            showCashSummary(JSONObject.parseObject(cashJson));
        }
        updateStoreStatus();
        initRoleViews();
        initStoreName();
        showNotice();
        showBackOutIfAllowed();

        smEZBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state; while the banner is being dragged
                // sideways, pull-to-refresh is off so the swipe is not read as a refresh, and any
                // other state turns it back on.
                if (state == 1) {
                    mRefreshLayout.setEnabled(false);
                } else {
                    mRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    private void showBackOutIfAllowed() {
        // The back-out text is shown only in a demo session; otherwise it keeps its layout
        // visibility.
        if (UserSession.isDemoSession()) {
            mTextBackOut.setVisibility(View.VISIBLE);
        }
    }

    private void initRefresh() {
        // A pull reloads the cash summary, the notice and the banner, but not system messages.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCashIndex();
                loadMsgNotice();
                loadBanner();
            }
        });
        // Posted to the layout's message queue, so the first loads run after the view is attached.
        // This first pass fetches system messages but not the notice, which comes from onResume
        // and setUserVisibleHint.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadCashIndex();
                loadSystemMsg();
                loadBanner();
            }
        });
    }

    private void initStoreName() {
        mTxtStoreName.setText(UserSession.getStoreName());
        // For sub-stores the drop-down drawable and the click are both removed, matching
        // toSelectStore, which ignores that role.
        if (UserSession.getCurrentRole() == Role.SUB_STORE) {
            mTxtStoreName.setCompoundDrawables(null, null, null, null);
            mTxtStoreName.setClickable(false);
        }
    }

    private void initRoleViews() {
        Role role = UserSession.getCurrentRole();
        // Withdrawal shows only for MAIN_STORE; cashiers also lose the customer entry and its
        // divider.
        if (role != Role.MAIN_STORE) {
            mStoreWithdraw.setVisibility(View.GONE);
        }
        if (role == Role.CASHIER) {
            mClientView.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
        initMenuIcon();
    }

    private void initMenuIcon() {
        if (UserSession.getCurrentRole() == Role.CASHIER) {
            mImgLeftMenu.setImageResource(R.drawable.ic_cashier_menu);
            // Cashiers get their own icon, but the icon is then hidden.
            mImgLeftMenu.setVisibility(View.GONE);
        } else {
            mImgLeftMenu.setImageResource(R.drawable.ic_store_msg);
        }
    }

    @OnClick(R.id.img_notification_close)
    void closeNotificationView() {
        // Clearing the flag keeps the bar hidden on later calls to showNotice, until loadMsgNotice
        // finds a notice with a new id and sets the flag again.
        SharedPrefs.putBoolean2("notice_marquee", false);
        hideNotice();
    }

    /**
     * EventBus delivers every BaseEvent here. User changes and refresh events reload the cash
     * summary. A store switch of type 0 also shows the new store name, and other types are
     * ignored.
     */
    public void onEvent(BaseEvent event) {
        if (event instanceof UserChangedEvent || event instanceof RefreshEvent) {
            loadCashIndex();
        } else if (event instanceof StoreSwitchEvent) {
            switch (((StoreSwitchEvent) event).getType()) {
                case 0:
                    loadCashIndex();
                    mTxtStoreName.setText(UserSession.getStoreName());
                    break;
                default:
                    break;
            }

        }
    }

    private void checkCashOutPassword() {
        MRequestParams params = new MRequestParams();
        // On success, CashOutActivity opens. A RESPONSE failure opens the password setup screen
        // with enter set to 1. Other failure types only get the base handling from
        // super.onFailure.
        params.putApiType("edit_password");

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                // The loading view covers the request and is hidden in onFinish whatever the
                // outcome.
                StoreManagerFragment.this.showLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                Intent intent = new Intent(StoreManagerFragment.this.getContext(), CashOutActivity.class);
                StoreManagerFragment.this.startActivity(intent);
            }

            @Override
            public void onFailure(FailType failType, JSONObject json) {
                super.onFailure(failType, json);
                if (failType == FailType.RESPONSE) {
                    Intent intent = new Intent(StoreManagerFragment.this.getActivity(), CashOutPwdSetActivity.class);
                    intent.putExtra("enter", 1);
                    StoreManagerFragment.this.startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
                StoreManagerFragment.this.hideLoading();
            }
        });

    }

    private void loadCashIndex() {
        MRequestParams params = new MRequestParams();
        params.putApiType("cash_index");

        // The summary is requested for the store currently held in UserSession.
        params.put("store_id", UserSession.getStoreId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject json) {
                // The raw response is cached before it is shown, so the next initData shows the
                // same figures.
                SharedPrefs.putString2(CASH_JSON_KEY, json.toJSONString());
                showCashSummary(json);
                // The status comes from the store in UserSession, not from this response.
                updateStoreStatus();
            }

            @Override
            public void onFinish() {
                mRefreshLayout.setRefreshing(false);
            }

        });
    }

    private void updateStoreStatus() {
        Store currentStore = UserSession.getInstance().getStore();
        if (null != currentStore) {
            // Status "-1" shows the store status bar and any other status hides it; with no store,
            // the visibility is left as it was.
            if ("-1".equals(currentStore.getStatus())) {
                mStoreStateView.setVisibility(View.VISIBLE);
            } else {
                mStoreStateView.setVisibility(View.GONE);
            }
        }
    }

    private void showCashSummary(JSONObject json) {
        // Expects the figures under "data"; without that object the three texts keep their current
        // values.
        JSONObject dataJson = json.getJSONObject("data");
        if (dataJson != null) {
            String todayAmount = dataJson.getString("todayamount");
            String todayNumber = dataJson.getString("today_num");
            String todayGNumber = dataJson.getString("today_gnum");
            mCashAmount.setText(todayAmount);
            // The customer count comes from today_gnum and the cash count from today_num.
            mCustomerCount.setText(todayGNumber);
            mCashCount.setText(todayNumber);
        }
    }

    private void showNotice() {
        // When the flag is on, the bar is shown and the marquee runs with the cached notice's
        // text; with no cached notice the bar stays visible but the marquee is not started.
        if (SharedPrefs.getBoolean2("notice_marquee", false)) {
            mNotificationView.setVisibility(View.VISIBLE);
            Notice notice = JSON.parseObject(SharedPrefs.getString2("notice", null), Notice.class);
            if (null != notice) {
                startNoticeMarquee(notice.getInfo());
            }
        } else {
            hideNotice();
        }
    }

    private void startNoticeMarquee(String text) {
        // Empty text leaves the marquee and the bar as they are.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mNotificationView.setVisibility(View.VISIBLE);
        mNotifyMarqueeView.setVisibility(View.VISIBLE);
        mNotifyMarqueeView.setText(text);
        mNotifyMarqueeView.startScroll();
    }

    private void hideNotice() {
        mNotifyMarqueeView.stopScroll();
        mNotifyMarqueeView.setVisibility(View.GONE);
        mNotificationView.setVisibility(View.GONE);
    }

    private void showNoticeDialog(String content) {
        NoticeDialog dialog = new NoticeDialog(getContext());
        dialog.setTitle("通知");
        dialog.setContent(content);
        dialog.show();
    }

    private void loadMsgNotice() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_msgnotice");
        // The notice is requested for the current role's value.
        params.put("role", UserSession.getCurrentRole().value());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                String data = json.getString("data");
                // An empty data field hides the bar but leaves the cached notice and flag alone.
                if (TextUtils.isEmpty(data)) {
                    hideNotice();
                } else {
                    notice = JSON.parseObject(data, Notice.class);
                    Notice dbNotice = JSON.parseObject(SharedPrefs.getString2("notice", null), Notice.class);
                    // A notice with no info hides the bar. One whose id differs from the cached
                    // one is stored, the flag is set, and the bar and a dialog are shown. A repeat
                    // id does nothing, so the dialog appears once per notice id. For example, with
                    // cached id A a reply with A is ignored, and a reply with B is stored and
                    // shown.
                    if (null == notice || TextUtils.isEmpty(notice.getInfo())) {
                        hideNotice();
                    } else if (null == dbNotice || !dbNotice.getId().equals(notice.getId())) {
                        SharedPrefs.putString2("notice", data);
                        SharedPrefs.putBoolean2("notice_marquee", true);
                        showNotice();
                        showNoticeDialog(notice.getInfo());
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        }.setShowErrorToast(false));
    }

    private void loadSystemMsgIfNeeded() {
        if (UserSession.getCurrentRole() == Role.MAIN_STORE
                || UserSession.getCurrentRole() == Role.SUB_STORE) {
            loadSystemMsg();
        }
    }

    /**
     * 接口获取是否有新的公告信息
     */
    private void loadSystemMsg() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_msgpush_list");
        // Only the first page is asked for, and updateMsgTips looks only at its first entry.
        params.put("currpage", 1);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                String data = json.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    List<SystemMsg> systemMsgs = JSON.parseArray(data, SystemMsg.class);
                    if (null != systemMsgs && !systemMsgs.isEmpty()) {
                        updateMsgTips(systemMsgs);
                    }
                }
            }

            @Override
            public void onFailure(FailType failType, JSONObject json) {
            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * 更新系统消息红点提示
     */
    private void updateMsgTips(List<SystemMsg> systemMsgs) {
        // The first entry is taken as the newest. The dot is shown only when its pushtime is
        // greater than the stored system_msg_time (0 if unset), and that time moves forward so the
        // same message does not show the dot twice. With a stored 100 and a new 150, 150 is stored
        // and the dot shows; a later 150 changes nothing.
        SystemMsg new_msg = systemMsgs.get(0);
        if (new_msg != null) {
            long newPushTime = new_msg.getPushtime();
            if (newPushTime > SharedPrefs.getLong2("system_msg_time", 0)) {
                SharedPrefs.putLong2("system_msg_time", newPushTime);
                mMsgTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadBanner() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_banner");
        getHttpClient().postSigned(getContext(), params, new MRespHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                showBanner(json);
            }

            @Override
            public void onFinish() {

            }


        });
    }

    private void showBanner(JSONObject json) {
        String data = json.getString("data");
        // A null or empty list hides the whole banner container.
        List<Banner> bannerList = JSON.parseArray(data, Banner.class);
        if (null != bannerList && bannerList.size() != 0) {
            smBannerContainer.setVisibility(View.VISIBLE);
            // A single banner hides the page dots, since there is nothing to page through.
            if (bannerList.size() == 1) {
                smEzPointIndicator.setVisibility(View.GONE);
            } else {
                smEzPointIndicator.setVisibility(View.VISIBLE);
            }
            // Pages advance every 4000 ms.
            smEZBanner.setLoopInterval(4000);
            // Each banner becomes one ImageView from createBannerView, wrapped in a list adapter.
            smEZBanner.setAdapter(new EZBanner.ViewListAdapter<>(smEZBanner.createPageViews(bannerList, new EZBanner.ViewFactory<Banner, ImageView>() {
                @Override
                public ImageView createView(final Banner banner) {
                    return createBannerView(banner);
                }
            })));
            // The indicator is attached after the adapter is set, so it reads the pages just
            // created.
            smEzPointIndicator.setupWithBanner(smEZBanner);
        } else {
            smBannerContainer.setVisibility(View.GONE);
        }
    }

    private ImageView createBannerView(final Banner banner) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is loaded from banner_url and cropped to fill the view.
        ImageLoader.load(banner.getBanner_url(),imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemMsg msg = new SystemMsg();
                // The SystemMsg only carries the values for the intent: activity_url is used as
                // both the page url and the share url, with sharing turned on.
                msg.setContent(banner.getActivity_url());
                msg.setShare_url(banner.getActivity_url());
                msg.setImgurl(banner.getBanner_url());
                Intent intent = new Intent(getContext(), BaseWebViewActivity.class);
                intent.putExtra("param_title", msg.getName());
                intent.putExtra("param_content", msg.getContent());
                intent.putExtra("param_url", msg.getContent());
                intent.putExtra("param_share_url", msg.getShare_url());
                intent.putExtra("param_support_share", true);
                startActivity(intent);
            }
        });
        return imageView;
    }
}
