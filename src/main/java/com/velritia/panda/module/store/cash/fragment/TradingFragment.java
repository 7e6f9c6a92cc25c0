/*
 * Drives the trading home screen: it binds the layout with ButterKnife and tailors it to the
 * signed-in role, then loads data from three signed requests. Those requests are the day's cash
 * totals with marketing counts, the banner list, and the current notice. A pull-to-refresh,
 * started once automatically, calls postRefresh, which sends all three requests; cash-in, cash-out
 * and store events on the default EventBus send them again. The notice is cached in SharedPrefs
 * together with a flag for its marquee, so the marquee can be restored before the network answers.
 * A notice dialog may lead to a merchant-info dialog, which in turn may lead to a WeChat-merchant
 * dialog. Scrolling the app bar fades the shop name out and the header icons in, and swaps between
 * the two toolbars.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.AppBarStateChangeListener;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Banner;
import com.velritia.panda.dao.entity.common.Notice;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;
import com.velritia.panda.module.common.btprint.activity.PrintMainActivity;
import com.velritia.panda.module.common.cash.activity.CashInActivity;
import com.velritia.panda.module.common.cash.activity.TransactionsActivity;
import com.velritia.panda.module.common.event.BaseEvent;
import com.velritia.panda.module.common.event.CashInMsgEvent;
import com.velritia.panda.module.common.event.CashOutMsgEvent;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.settlement.SettlementActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.cash.activity.StoreQrcodeActivity;
import com.velritia.panda.module.store.cash.activity.StoreSelectActivity;
import com.velritia.panda.module.store.cash.activity.TransactionRecordActivity;
import com.velritia.panda.module.store.cash.adapter.TradingBannerAdapter;
import com.velritia.panda.module.store.customer.CustomerPresenter;
import com.velritia.panda.module.store.marketing.fission.FissionApi;
import com.velritia.panda.module.store.marketing.fission.FissionGuideActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardLauncher;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.widget.dialog.MerchantInfoDialog;
import com.velritia.panda.widget.dialog.NoticeDialog;
import com.velritia.panda.widget.dialog.ProcessOptimizeDialog;
import com.velritia.panda.widget.dialog.WxMerchantDialog;
import com.velritia.panda.widget.layout.RatioRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvania.ezwidget.ezbanner.EZBannerView;

import de.greenrobot.event.EventBus;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.MessageFormat;
import java.util.List;

import ui.fragment.BaseFragment;

public class TradingFragment extends BaseFragment {

    @BindView(R.id.iv_gathering)
    ImageView ivGathering;
    @BindView(R.id.iv_reconciliation)
    ImageView ivReconciliation;
    @BindView(R.id.iv_withdrawal)
    ImageView ivWithdrawal;
    @BindView(R.id.iv_switcher)
    ImageView ivSwitcher;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar1)
    View toolbar1;
    @BindView(R.id.toolbar2)
    View toolbar2;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.trading_shop_name)
    TextView tradingShopName;

    /**
     * Holds the binding returned by ButterKnife.bind so that onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;


    /**
     * A single click handler serves every listed view id. Header and toolbar buttons that share a
     * case reach the same screen, so the expanded and collapsed app bars behave alike.
     */
    @OnClick({
            R.id.trading_shop_name,
            R.id.iv_switcher,
            R.id.trading_header_collect,
            R.id.trading_header_reconciliation,
            R.id.trading_header_withdrawal,
            R.id.iv_gathering,
            R.id.iv_reconciliation,
            R.id.iv_withdrawal,

            R.id.trading_header_notice,
            R.id.trading_header_notice_close,

            R.id.trading_today_amount,
            R.id.trading_today_collect_count,
            R.id.trading_today_customer_count,

            R.id.trading_marketing_vipcard,
            R.id.trading_marketing_fission,
            R.id.trading_marketing_moneyoff,

            R.id.trading_tools_print,
            R.id.trading_tools_qr_code,
            R.id.trading_tools_store,

    })
    public void onViewClicked(View view) {
        // Returns early when PermissionUtils.isFastClick() reports a repeated tap, so a double tap
        // does not open two activities.
        if (PermissionUtils.isFastClick()) return;

        switch (view.getId()) {
            case R.id.trading_header_collect:
            case R.id.iv_gathering:
                startActivity(new Intent(getContext(), CashInActivity.class));
                break;
            case R.id.trading_header_reconciliation:
            case R.id.iv_reconciliation:
                startActivity(new Intent(getContext(), TransactionRecordActivity.class));
                break;
            case R.id.iv_switcher:
            case R.id.trading_shop_name:
                switchShop();
                break;
            case R.id.trading_header_withdrawal:
            case R.id.iv_withdrawal:
                startActivity(new Intent(getContext(), SettlementActivity.class));
                break;

            case R.id.trading_header_notice:
                showNoticeDialog();
                break;
            case R.id.trading_header_notice_close:
                hideNoticeMarquee();
                break;

            case R.id.trading_today_amount:
            case R.id.trading_today_collect_count:
            case R.id.trading_today_customer_count:
                openTransactions();
                break;

            case R.id.trading_tools_print:
                startActivity(new Intent(getContext(), PrintMainActivity.class));
                break;
            case R.id.trading_tools_qr_code:
                startActivity(new Intent(getContext(), StoreQrcodeActivity.class));
                break;
            case R.id.trading_tools_store:
                // Opens a fixed web page through the generic VIEW action, so it is handled by
                // whatever app the system picks for that URI.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://shop.m.taobao.com/shop/shop_index.htm?user_id=1000000000&item_id=100000000000&spm=a1z3i.7c.0.ishopheader"));
                startActivity(viewIntent);
                break;

            case R.id.trading_marketing_fission:
                // The first visit shows the guide screen with display_next set to false; later
                // visits go straight to the fission list through fissionApi.
                if (store.StoreManager.getInstance().shouldShowFissionGuide()) {
                    Intent intent = new Intent(getActivity(), FissionGuideActivity.class);
                    intent.putExtra("display_next", false);
                    startActivity(intent);
                } else {
                    fissionApi.openFissionList();
                }
                break;
            case R.id.trading_marketing_moneyoff:
                startActivity(new Intent(getActivity(), FullCutActivity.class));
                break;
            case R.id.trading_marketing_vipcard:
                // vipCardLauncher and fissionApi are created in onViewCreated, so these cases rely
                // on that method having run first.
                vipCardLauncher.openVipCard();
                break;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trading, container, false);
        // Binding has to happen before anything touches a @BindView field; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Registers for greenrobot EventBus delivery to onEvent; it is balanced by the unregister
        // call in onDestroyView, which keeps events away from a view that has been torn down.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The marketing helpers are built once per view; the click cases for the VIP card and
        // fission entries use the two stored instances.
        new CustomerPresenter(this);
        vipCardLauncher = new VipCardLauncher(this);
        fissionApi = new FissionApi(this);

        // A pull gesture, and also the autoRefresh call below, both end up in postRefresh through
        // onRefresh.
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) (refreshLayout) -> {
            onRefresh(refreshLayout);
        });

        // The role layout must be applied before data arrives, because bindActivityStats skips
        // filling the marketing counts when updateRoleView has hidden that section.
        updateRoleView();
        // Shows any cached notice right away, before loadNotice returns from the network.
        restoreNoticeState();
        setupGuide();

        // Starts the refresh animation and fires the refresh listener, which performs the first
        // data load.
        smartRefreshLayout.autoRefresh();

        setupAppBarListener();
        checkFirstInstall();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        postRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound by ButterKnife and then stops event delivery, so neither
        // handlers nor callbacks write to views that no longer exist.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 刷新数据
     */
    @Override
    public void postRefresh() {
        // Sends three independent requests. Only the cash index handler calls finishRefresh, so
        // the spinner stops when that request ends, whatever the state of the notice and banner
        // requests.
        super.postRefresh();
        loadCashIndex();
        loadNotice();
        loadBanner();
    }


    @Override
    public void postEmpty() {
        super.postEmpty();
    }

    private void checkFirstInstall() {
        // The preference defaults to true, so a fresh install takes this branch. The flag is
        // cleared before the dialog opens, so it appears only once per install.
        if (SharedPrefs.getBoolean2("first_installed", true)) {
            SharedPrefs.putBoolean2("first_installed", false);

            ProcessOptimizeDialog dialog = new ProcessOptimizeDialog(getContext());
            dialog.show();
        }
    }

    /**
     * 成功收款，刷新数据
     */
    public void onEvent(BaseEvent event) {
        // A cash-in or cash-out event reloads all data. A StoreEvent of type 0 reloads and also
        // renames the header; type 1 only renames; any other type is ignored.
        if (event instanceof CashOutMsgEvent || event instanceof CashInMsgEvent) {
            postRefresh();
        } else if (event instanceof StoreEvent) {

            switch (((StoreEvent) event).getEventType()) {
                case 0:
                    postRefresh();
                    tradingShopName.setText(UserSession.getStoreName());
                    tvTitle.setText(UserSession.getStoreName());
                    break;
                case 1:
                    tradingShopName.setText(UserSession.getStoreName());
                    tvTitle.setText(UserSession.getStoreName());
                    break;
            }
        }
    }


    private void setupAppBarListener() {
        // Alpha is derived from the offset as a = 255 × offset × 2. For offset 0.25, a is 127: the
        // shop name gets 128, while the icons get −128 and are rejected. For offset 0.75, a is
        // 382: the name gets −127 and is rejected, while the icons get 127. At 0.5 both get 0, so
        // the first half fades the name out and the second half fades the icons in.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override public void onStateChanged(State state, float mOffset) {
                int alpha = (int) (255 * mOffset * 2);
                updateShopNameAlpha(255 - alpha);
                updateIconAlpha(alpha - 255);

                // The toolbars swap only when the state and the offset agree. In any other state
                // the current toolbar stays visible.
                if (state == State.EXPANDED && mOffset <= 0.5f) {
                    toolbar1.setVisibility(View.VISIBLE);
                    toolbar2.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED && mOffset >= 0.5f) {
                    toolbar1.setVisibility(View.GONE);
                    toolbar2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 更新信息
     */
    public void updateShopNameAlpha(int alpha) {
        // Out-of-range values come from the arithmetic in the app bar listener; returning early
        // leaves the last color in place, so the name stays at its last alpha.
        if (alpha < 0 || alpha > 255) return;
        tradingShopName.setTextColor(Color.argb(alpha, 255, 255, 255));
    }

    /**
     * 更新icon
     */
    public void updateIconAlpha(int alpha) {
        // Sets the alpha directly on each icon's drawable, and applies the same alpha to the
        // collapsed title's text color.
        if (alpha < 0 || alpha > 255) return;
        ivGathering.getDrawable().setAlpha(alpha);
        ivReconciliation.getDrawable().setAlpha(alpha);
        ivWithdrawal.getDrawable().setAlpha(alpha);
        ivSwitcher.getDrawable().setAlpha(alpha);

        tvTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
    }


    /**
     * GUIDE
     * <p>
     * TRADING : MARKETING
     */
    @BindView(R.id.trading_marketing)
    View tradingMarketing;

    /**
     * Posted as a task rather than run inline, so refreshGuide receives the marketing view after
     * this setup pass. Nothing happens unless the host activity is StoreMainActivity.
     */
    private void setupGuide() {
        postTask(new Runnable() {
            @Override public void run() {
                if (getActivity() instanceof StoreMainActivity) {
                    ((StoreMainActivity) getActivity()).refreshGuide(tradingMarketing);
                }
            }
        });
    }

    /**
     * ------------------ 更新视图 -------------------
     */

    @BindView(R.id.trading_header_withdrawal)
    TextView tradingHeaderWithdrawal;

    @BindView(R.id.trading_tools)
    View tradingTools;
    @BindView(R.id.trading_tools_print)
    TextView tradingToolsPrint;
    @BindView(R.id.trading_tools_qr_code)
    TextView tradingToolsQrCode;
    @BindView(R.id.trading_tools_store)
    TextView tradingToolsStore;


    /**
     * Both shop name views take the store name first, and then the role decides which sections are
     * visible. Roles without a case, such as FINANCIER, keep the layout's default visibility.
     */
    private void updateRoleView() {
        Role role = UserSession.getCurrentRole();

        tradingShopName.setText(UserSession.getStoreName());
        tvTitle.setText(UserSession.getStoreName());

        switch (role) {
            case MAIN_STORE: {
                addPlaceholderViews();

                tradingHeaderWithdrawal.setVisibility(View.VISIBLE);
                ivWithdrawal.setVisibility(View.VISIBLE);

                tradingMarketing.setVisibility(View.VISIBLE);
                tradingTools.setVisibility(View.GONE);
                break;
            }
            // A sub store cannot switch shops, so the switch arrows and clickability are removed.
            // switchShop has no branch for this role either.
            case SUB_STORE: {
                addPlaceholderViews();
                tradingShopName.setCompoundDrawables(null, null, null, null);
                tradingShopName.setClickable(false);
                ivSwitcher.setVisibility(View.GONE);
                tvTitle.setCompoundDrawables(null, null, null, null);
                ivSwitcher.setClickable(false);

                tradingHeaderWithdrawal.setVisibility(View.GONE);
                ivWithdrawal.setVisibility(View.GONE);

                tradingMarketing.setVisibility(View.VISIBLE);
                tradingTools.setVisibility(View.GONE);
                break;
            }
            // Cashiers see the tools section in place of marketing, and they have no withdrawal
            // entry.
            case CASHIER: {
                tradingHeaderWithdrawal.setVisibility(View.GONE);
                ivWithdrawal.setVisibility(View.GONE);

                tradingMarketing.setVisibility(View.GONE);
                tradingTools.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    // The two text views are built here but never attached to any layout.
    private void addPlaceholderViews() {
        TextView firstView = new TextView(getContext());
        firstView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        firstView.setGravity(Gravity.CENTER_VERTICAL);
        firstView.setTextSize(12.0f);
        firstView.setTextColor(getResources().getColor(R.color.text_black));

        TextView secondView = new TextView(getContext());
        secondView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        secondView.setGravity(Gravity.CENTER_VERTICAL);
        secondView.setTextSize(12.0f);
        secondView.setTextColor(getResources().getColor(R.color.text_black));
    }

    /**
     * Opens the transaction list with query type 2, the current store id, and today's date
     * formatted as yyyy-MM-dd from the system clock.
     */
    private void openTransactions() {
        Intent intent = new Intent(getContext(), TransactionsActivity.class);
        intent.putExtra("query_type", 2);
        intent.putExtra("search_id", UserSession.getStoreId());
        intent.putExtra("date_day", DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        startActivity(intent);
    }

    /**
     * -------------------- CASH ------------------
     */

    @BindView(R.id.trading_today_amount)
    TextView tradingTodayAmount;
    @BindView(R.id.trading_today_collect_count)
    TextView tradingTodayCollectCount;
    @BindView(R.id.trading_today_customer_count)
    TextView tradingTodayCustomerCount;

    @BindView(R.id.trading_header_collect)
    TextView tradingHeaderCollect;

    @BindView(R.id.trading_header_reconciliation)
    TextView tradingHeaderReconciliation;


    /**
     * Returns false when there is no session or store. Otherwise it reads a flag stored under a
     * key that ends in the store id, so each store keeps its own setting.
     */
    public boolean isPoundageFilterOn() {
        if (UserSession.currentSession() == null || UserSession.currentSession().getStore() == null) return false;
        boolean poundage = SharedPrefs.getBoolean2("gathering_payee_filter_poundage" + String.valueOf(UserSession.currentSession().getStore().getId()), false);
        return poundage;
    }

    private void loadCashIndex() {
        Log.i("temp", "refresh");

        MRequestParams params = new MRequestParams();
        params.putApiType("cash_index");
        // Sends is_rate as 1 when that store's poundage filter is on and as 0 when it is off.
        params.put("is_rate", isPoundageFilterOn() ? 1 : 0);

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                handleCashIndex(response);
            }

            @Override
            public void onFinish() {
                // Stopping the refresh here, in onFinish, ends the spinner on success and on
                // failure alike.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 绑定收钱数据
     */
    private void handleCashIndex(JSONObject response) {
        JSONObject dataObj = response.getJSONObject("data");
        // When data is missing, the previous figures stay on screen and are not cleared.
        if (dataObj == null) return;

        bindTodayStats(dataObj);
        bindActivityStats(dataObj);
    }

    /**
     * 今日概要统计
     */
    private void bindTodayStats(JSONObject dataObj) {
        // The three values are shown exactly as returned; a missing key produces a null string
        // passed to setText.
        String todayAmount = dataObj.getString("todayamount");
        String todayCount = dataObj.getString("today_num");
        String todayGoods = dataObj.getString("today_gnum");

        tradingTodayAmount.setText(todayAmount);
        tradingTodayCollectCount.setText(todayCount);
        tradingTodayCustomerCount.setText(todayGoods);
    }


    /**
     * ------------- 营销中心统计 -------------
     */
    @BindView(R.id.trading_marketing_title)
    TextView tradingMarketingTitle;
    @BindView(R.id.trading_marketing_vipcard)
    RelativeLayout tradingMarketingVipcard;
    @BindView(R.id.trading_marketing_vipcard_logo)
    ImageView tradingMarketingVipcardLogo;
    @BindView(R.id.trading_marketing_vipcard_name)
    TextView tradingMarketingVipcardName;
    @BindView(R.id.trading_marketing_vipcard_count)
    TextView tradingMarketingVipcardCount;
    @BindView(R.id.trading_marketing_fission)
    RelativeLayout tradingMarketingFission;
    @BindView(R.id.trading_marketing_fission_logo)
    ImageView tradingMarketingFissionLogo;
    @BindView(R.id.trading_marketing_fission_name)
    TextView tradingMarketingFissionName;
    @BindView(R.id.trading_marketing_fission_count)
    TextView tradingMarketingFissionCount;
    @BindView(R.id.trading_marketing_moneyoff)
    RelativeLayout tradingMarketingMoneyoff;
    @BindView(R.id.trading_marketing_moneyoff_logo)
    ImageView tradingMarketingMoneyoffLogo;
    @BindView(R.id.trading_marketing_moneyoff_name)
    TextView tradingMarketingMoneyoffName;
    @BindView(R.id.trading_marketing_moneyoff_count)
    TextView tradingMarketingMoneyoffCount;

    private void bindActivityStats(JSONObject data) {
        // When the role has hidden the marketing section (the cashier case), the counts are not
        // updated.
        if (tradingMarketing.getVisibility() != View.VISIBLE) return;

        JSONObject activityData = data.getJSONObject("activity_data");
        if (activityData != null) {
            // Each count is put into the same fixed label through MessageFormat; a null count is
            // also formatted into the label rather than skipped.
            tradingMarketingVipcardCount.setText(MessageFormat.format("{0}家商户已开通", activityData.getString("card_count")));
            tradingMarketingFissionCount.setText(MessageFormat.format("{0}家商户已开通", activityData.getString("fission_count")));
            tradingMarketingMoneyoffCount.setText(MessageFormat.format("{0}家商户已开通", activityData.getString("fullcut_count")));
        }
    }

    /**
     * -------------------- BANNER ------------------
     */

    @BindView(R.id.trading_banner)
    EZBannerView tradingBanner;
    @BindView(R.id.trading_banner_container)
    RatioRelativeLayout tradingBannerContainer;

    private void loadBanner() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_banner");

        getHttpClient().postSigned(getContext(), params, new MRespHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                bindBanner(response);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void bindBanner(JSONObject response) {
        // The data field is parsed as a JSON array of Banner. If the result is null or empty, the
        // whole container is hidden and auto play is stopped.
        List<Banner> list = JSON.parseArray(response.getString("data"), Banner.class);
        if (list == null || list.size() == 0) {
            tradingBannerContainer.setVisibility(View.GONE);
            tradingBanner.stopAutoPlay();
            return;
        }

        tradingBannerContainer.setVisibility(View.VISIBLE);

        // With one banner, the adapter gets the extra false flag and the page indicator is hidden;
        // this branch does not start auto play.
        if (list.size() == 1) {
            tradingBanner.setAdapter(new TradingBannerAdapter(list, false));
            tradingBanner.getIndicator().setVisible(false);
        } else {
            tradingBanner.setAdapter(new TradingBannerAdapter(list));
            tradingBanner.getIndicator().setVisible(true);
            // With two or more banners, the indicator is shown and auto play starts with an
            // interval argument of 5000.
            tradingBanner.startAutoPlay(5000);
        }
    }

    /**
     * ------------------- 绑定门店 -------------------
     */

    private VipCardLauncher vipCardLauncher;

    private com.velritia.panda.module.store.marketing.fission.FissionApi fissionApi;

    /**
     * 切换门店
     */
    private void switchShop() {
        // Main store and financier roles pick from StoreSelectActivity, while cashiers use
        // StorePickActivity. Any other role does nothing.
        if (UserSession.getCurrentRole() == Role.MAIN_STORE || UserSession.getCurrentRole() == Role.FINANCIER) {
            startActivity(new Intent(getBaseActivity(), StoreSelectActivity.class));
        } else if (UserSession.getCurrentRole() == Role.CASHIER) {
            startActivity(new Intent(getBaseActivity(), StorePickActivity.class));
        }
    }


    /**
     * -------------------- NOTICE ----------------------
     */

    Notice notice;

    @BindView(R.id.trading_header_notice)
    View tradingHeaderNotice;
    @BindView(R.id.trading_header_notice_text)
    TextView tradingHeaderNoticeText;

    /**
     * Uses the notice field, set by restoreNoticeState or loadNotice. When that notice is null or
     * its info is empty, it returns without touching the saved flag or the view; otherwise it
     * records that the marquee is showing, so restoreNoticeState brings it back on the next
     * launch.
     */
    private void showNoticeMarquee() {
        if (notice == null || TextUtils.isEmpty(notice.getInfo())) return;

        SharedPrefs.putBoolean2("notice_marquee", true);
        tradingHeaderNotice.setVisibility(View.VISIBLE);
        tradingHeaderNoticeText.setText(notice.getInfo());
    }


    /**
     * Clearing the saved flag keeps restoreNoticeState from showing the marquee again until a new
     * notice arrives.
     */
    private void hideNoticeMarquee() {
        SharedPrefs.putBoolean2("notice_marquee", false);
        tradingHeaderNotice.setVisibility(View.GONE);
    }

    private void showNoticeDialog() {
        // When the dialog is dismissed, it hands over to showPerfectInfoOrWx, so the dialogs
        // appear one after another and never at once.
        if (notice == null) return;

        NoticeDialog dialog = new NoticeDialog(getContext());
        dialog.setTitle("通知");
        dialog.setContent(notice.getInfo());
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                showPerfectInfoOrWx();
            }
        });
    }


    /**
     * 恢复本地缓存的通知并显示跑马灯
     */
    private void restoreNoticeState() {

        // Reads the cached notice only when the marquee flag is set. If the cached JSON is missing
        // or cannot be read, the method returns and the view keeps its layout state.
        if (SharedPrefs.getBoolean2("notice_marquee", false)) {
            notice = JSON.parseObject(SharedPrefs.getString2("notice", null), Notice.class);
            if (notice == null) return;
            showNoticeMarquee();

        } else {
            hideNoticeMarquee();
        }
    }

    /**
     * Sends the role's value with the request, so the notice returned depends on the current role.
     */
    private void loadNotice() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_msgnotice");
        params.put("role", UserSession.getCurrentRole().value());

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                // An empty data string hides the marquee and ends the method, leaving the notice
                // field and the cached JSON unchanged.
                String noticeStr = response.getString("data");
                if (TextUtils.isEmpty(noticeStr)) {
                    hideNoticeMarquee();
                    return;
                }

                notice = JSON.parseObject(noticeStr, Notice.class);
                if (notice == null) {
                    hideNoticeMarquee();
                    return;
                }

                // The cached notice has to be read before the new JSON overwrites it; otherwise
                // the id check below would compare the notice with itself.
                Notice oldNotice = JSON.parseObject(SharedPrefs.getString2("notice", null), Notice.class);
                SharedPrefs.putString2("notice", noticeStr);

                if (!TextUtils.isEmpty(notice.getInfo())) {
                    // A notice with a new id, or the first one ever cached, shows the marquee and
                    // the dialog. A notice with the same id skips both and goes straight to the
                    // follow-up dialogs.
                    if (oldNotice == null || !TextUtils.equals(oldNotice.getId(), notice.getId())) {
                        SharedPrefs.putString2("notice", noticeStr);
                        showNoticeMarquee();
                        showNoticeDialog();
                    } else {
                        showPerfectInfoOrWx();
                    }
                } else {
                    // Without info text, the merchant-info prompt takes priority over the WeChat
                    // dialog; if neither applies, only the marquee is hidden.
                    if (notice.getIs_need_perfect_info() == 1) {
                        hideNoticeMarquee();
                        showPerfectInfoOrWx();
                    } else if (notice.getWx_info() != null) {
                        hideNoticeMarquee();
                        showWxMerchantDialog();
                    } else {
                        hideNoticeMarquee();
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        }.setShowErrorToast(false));
    }

    /**
     * Shows the merchant-info dialog when the notice flag equals 1, and continues to the WeChat
     * dialog once it is dismissed. Otherwise it goes straight to the WeChat dialog.
     */
    private void showPerfectInfoOrWx() {
        if (notice != null && notice.getIs_need_perfect_info() == 1) {
            MerchantInfoDialog dialog = new MerchantInfoDialog(getContext(), notice.getPerfect_info_tips());
            dialog.setOnDismissListener((dialog1) -> onPerfectInfoDismissed(dialog1));
            dialog.show();
        } else {
            showWxMerchantDialog();
        }
    }

    private void onPerfectInfoDismissed(DialogInterface dialogInterface) {
        showWxMerchantDialog();
    }

    private void showWxMerchantDialog() {
        // The dialog opens only when wx_info exists and has a non-empty sign URL; otherwise the
        // chain of dialogs ends here without showing anything.
        if (notice.getWx_info() != null && !TextUtils.isEmpty(notice.getWx_info().getSign_url())) {
            WxMerchantDialog merchantDialog = new WxMerchantDialog(getContext(), notice.getWx_info());
            merchantDialog.show();

        }
    }

}
