/*
 * Shows the store's trade summary. A list header holds the total amount, trade count, store name,
 * a scrolling notice and an export link, followed by one row per day from the paged get_deals_list
 * request. onViewCreated binds the header, creates the adapter and report helper, fills in the
 * store from the user's role and posts the first load. Pull-to-refresh reloads page 1 and posts a
 * ReconciliationRefreshEvent, while reaching the list end loads the next page. Row taps and the
 * device-based filter's confirm callback each open TransactionsActivity with different extras.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.module.common.cash.fragment.GatheringFilterFragment;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.store.OrderDate;
import com.velritia.panda.module.common.cash.activity.TransactionsActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.adapter.CashGroupAdapter;
import com.velritia.panda.module.store.event.ReconciliationRefreshEvent;
import com.velritia.panda.widget.view.MarqueeView;
import com.google.gson.JsonElement;
import com.selvania.slistview.SListView;

import api.ApiFactory;
import cash.icon.GatheringPayeeActivity;
import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import observer.ApiObserver;
import ui.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReconciliationFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.list_transaction)
    SListView mTransactionListView;
    @BindView(R.id.cash_list_swaplayout)
    SwipeRefreshLayout mRefreshLayout;

    private TextView totalAmountText, storeNameText, countText, timeText;
    private TextView refreshTipsText;

    private CashGroupAdapter adapter;
    private MarqueeView marqueeView;
    private LinearLayout notificationLayout;

    /**
     * -1 selects all stores; initStoreInfo replaces it with the session's own store unless the
     * role is FINANCIER.
     */
    private long storeId = -1;
    private String storeName = "全部门店";
    /**
     * In loadTransactions, 0 sends the startTime/endTime range, a positive value is sent as
     * timetype, and a negative one falls back to timetype 1.
     */
    private int timeType = 1;
    private String startTime = "", endTime = "";

    /**
     * Created in setupList. Until then fetchDevices does nothing, and loadTransactions needs it
     * for the is_rate flag, which is why the first load is posted only after setupList.
     */
    private GatheringPayeeActivity reportHelper;//报表帮助类
    /**
     * Filled once from the first non-empty store_info of a refresh response, then handed to the
     * filter screen.
     */
    private List<Store> storeList;

    /**
     * page is 1-based and moves by one per load-more; a failed load-more rolls it back.
     */
    private int page = 1;
    private int pageSize = 20;


    /**
     * The header occupies position 0, so only positions from 1 map to a day row;
     * openTransactionsForDate subtracts the offset.
     */
    @OnItemClick(R.id.list_transaction)
    void onListTransactionItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // header
        if (position > 0) {
            openTransactionsForDate(position);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stores false under notice_marquee before hiding the notice bar.
            case R.id.img_delete_message://关闭公告
                SharedPrefs.putBoolean2("notice_marquee", false);
                hideNotice();
                break;
            case R.id.txt_export://导出报表/对账功能
                // Exports with the current store name, store id, time range and time type, for all
                // cashiers, with no amount or device filter.
                reportHelper.showExportDialog(
                        storeName,//当前门店名称
                        1,
                        "",//交易方式
                        startTime,//开始时间
                        endTime,//结束时间
                        timeType,//时间类型
                        null,
                        storeId,//选中当前结算门店ID
                        "-1",//全部收银员
                        null, null,//金额
                        null    //设备devices
                );
                break;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reconciliation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initStoreInfo, called from setupList, writes to header views created by
        // bindHeaderViews, and the posted load reads the reportHelper created in setupList.
        bindHeaderViews();
        setupList();

        postRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // marqueeView comes from the header bound in onViewCreated, which runs before onStart;
        // onStop stops the scrolling, so it runs only while the fragment is started.
        marqueeView.startScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopScroll();
    }

    private void setupList() {
        storeList = new ArrayList<>();
        adapter = new CashGroupAdapter(getContext());
        reportHelper = new GatheringPayeeActivity(this);

        mTransactionListView.setAdapter(adapter);
        initStoreInfo();
    }

    private void bindHeaderViews() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_trade, null);
        // As the list header it takes position 0, which shifts every row's list position one past
        // its adapter index.
        mTransactionListView.addHeaderView(headerView);

        totalAmountText = (TextView) headerView.findViewById(R.id.cash_total_tv);
        countText = (TextView) headerView.findViewById(R.id.cash_count_tv);
        storeNameText = (TextView) headerView.findViewById(R.id.txt_store_name);
        timeText = (TextView) headerView.findViewById(R.id.txt_time);
        notificationLayout = (LinearLayout) headerView.findViewById(R.id.ll_notification);
        marqueeView = (MarqueeView) headerView.findViewById(R.id.view_notification_marquee);
        refreshTipsText = (TextView) headerView.findViewById(R.id.txt_data_refresh_tips);

        headerView.findViewById(R.id.img_delete_message).setOnClickListener(this);
        headerView.findViewById(R.id.txt_export).setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTransactions(true);
                // The local reload starts first, then EventBus subscribers are told to refresh as
                // well.
                EventBus.getDefault().post(new ReconciliationRefreshEvent());
            }
        });

        mTransactionListView.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadTransactions(false);
            }
        });

        getStatusLayer().setContentView(headerView);
    }


    @Override
    public void postRefresh() {
        // Posting runs the first load on the main thread after the current work, rather than
        // inside onViewCreated itself.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadTransactions(true);
            }
        });
    }

    @Override
    public void postEmpty() {
        // Only empties the adapter; the header totals keep their last values.
        adapter.clear();
    }

    /**
     * 获取收银设备列表
     */
    public void fetchDevices() {
        // reportHelper is created in setupList, so calls made before the view exists do nothing.
        if (reportHelper == null) {
            return;
        }
        ApiFactory.getDevices().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // A loading indicator covers the request from subscription until success
                        // or error hides it.
                        ReconciliationFragment.this.showLoading();
                    }

                    @Override
                    protected void onError(String message) {
                        super.onError(message);
                        ToastUtils.showError(ReconciliationFragment.this.getContext(), message);
                        ReconciliationFragment.this.hideLoading();
                    }

                    @Override
                    protected void onSuccess(String message, JsonElement data) {
                        ReconciliationFragment.this.hideLoading();
                        // The device list is passed on as its JSON text.
                        showReportDialog(data.toString());
                    }
                });
    }

    /**
     * 显示报表对话框
     */
    private void showReportDialog(String deviceStr) {
        Bundle bundle = new Bundle();
        // The cached storeList may still be empty if no refresh response has filled it yet.
        bundle.putSerializable("store_list", (Serializable) storeList);
        if (deviceStr != null) {
            bundle.putString("devices", deviceStr);
        }
        boolean isShowFilter = reportHelper.showFilterFragment(
                bundle,
                new GatheringFilterFragment.ConfirmListener() {
                    @Override
                    public void action(Store store, String[] dateTime, String payType, int timeType, String cashierId, String[] devices, String amountStart, String amountEnd) {
                        openTransactions(store, dateTime, payType, timeType, cashierId, devices, amountStart, amountEnd);
                    }
                }
        );
        if (isShowFilter) {
            reportHelper.toggleFilterFragment();
        }
    }

    /**
     * 跳转到交易记录明细
     */
    private void openTransactions(Store store, String[] dateTime, String payType, int timeType, String cashierId, String[] devices, String amountStart, String amountEnd) {
        // Sends query_type 1 with the full filter, while openTransactionsForDate sends query_type
        // 2 with only the store and the day.
        Intent intent = new Intent(getContext(), TransactionsActivity.class);
        intent.putExtra("query_type", 1);
        intent.putExtra("pay_type", payType);
        intent.putExtra("time_type", timeType);
        intent.putExtra("search_id", store.getId());
        // A null range leaves out s_time and e_time; otherwise dateTime must hold at least two
        // entries.
        if (dateTime != null) {
            intent.putExtra("s_time", dateTime[0]);//开始时间
            intent.putExtra("e_time", dateTime[1]);//结束时间
        }
        intent.putExtra("cashier_id", cashierId);
        //给门店名称赋值
        intent.putExtra("store_name", store.getStore_name());
        //设备
        intent.putExtra("device_data", devices);
        intent.putExtra("amount_start", amountStart);
        intent.putExtra("amount_end", amountEnd);
        startActivity(intent);
    }

    /**
     * 跳转到明细(实际是某一天)
     */
    private void openTransactionsForDate(int position) {
        // Header offset: list position 1 maps to adapter item 0.
        OrderDate orderDate = adapter.getItem(position - 1);
        if (orderDate != null) {
            Intent intent = new Intent(getContext(), TransactionsActivity.class);
            intent.putExtra("query_type", 2);
            // Uses this screen's storeId, so the details follow the store chosen in initStoreInfo.
            intent.putExtra("search_id", storeId);
            intent.putExtra("date_day", orderDate.getDate_day());
            startActivity(intent);
        }
    }


    public void showNotice(String notice) {
        // Ignored for empty text, and also before bindHeaderViews has set the views.
        if (TextUtils.isEmpty(notice) || notificationLayout == null || marqueeView == null) {
            return;
        }
        notificationLayout.setVisibility(View.VISIBLE);
        marqueeView.setVisibility(View.VISIBLE);

        marqueeView.setText(notice);
        marqueeView.startScroll();
    }


    public void hideNotice() {
        if (notificationLayout == null || marqueeView == null) {
            return;
        }
        marqueeView.stopScroll();
        marqueeView.setVisibility(View.GONE);
        notificationLayout.setVisibility(View.GONE);
    }


    private void initStoreInfo() {
        // Financiers see all stores with id -1; every other role is pinned to the session's own
        // store name and id.
        if (UserSession.getCurrentRole() == Role.FINANCIER) {
            //当前账户为财务角色显示全部门店
            storeName = "全部门店";
            storeId = -1;
        } else {
            storeName = UserSession.getStoreName();
            storeId = UserSession.getStoreId();
        }
        storeNameText.setText(storeName);
        timeText.setText("统计时间: " + "全部时间");
    }

    /**
     * 交易记录
     */
    private void loadTransactions(final boolean refresh) {
        // A refresh restarts from page 1 with size 20. A load-more moves on one page, for example
        // from 2 to 3, before the request is built.
        if (refresh) {
            page = 1;
            pageSize = 20;
        } else {
            page += 1;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("get_deals_list");
        params.put("currpage", String.valueOf(page).trim());
        params.put("size", String.valueOf(pageSize).trim());
        // is_rate is 1 when the report helper's poundage filter is on, and 0 otherwise.
        params.put("is_rate", reportHelper.isPoundageFilter() ? 1 : 0);
        params.put("search_id", String.valueOf(storeId));
        // search_id is the store being viewed (-1 for all stores), while store_id is always the
        // session's main store.
        params.put("store_id", String.valueOf(UserSession.getMainStoreId()));
        if (timeType == 0) {
            params.put("stime", startTime);
            params.put("etime", endTime);
        } else if (timeType > 0) {
            params.put("timetype", String.valueOf(timeType));
        } else {
            params.put("timetype", "1");
        }

        // The refresh spinner is shown and hidden only for refreshes; load-more progress is left
        // to the list view.
        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(ReconciliationFragment.this, true, refresh) {
            @Override
            public void onStart() {
                if (refresh) {
                    mRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // A response without data reaches renderList as null and changes nothing.
                JSONObject json = response.getJSONObject("data");
                renderList(json, refresh);
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject failResponse) {
                super.onFailure(failType, failResponse);
                // Rolls back the page bump so the next load-more retries the same page; for
                // example, a failed load of page 4 leaves page at 3.
                if (!refresh && page > 1) {
                    page -= 1;
                }
                mTransactionListView.stopLoading();
            }

            @Override
            public void onFinish() {
                if (refresh) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void renderList(JSONObject json, boolean refresh) {
        if (json == null) {
            return;
        }
        //json解析
        List<OrderDate> orderDates = JSON.parseArray(json.getString("list"), OrderDate.class);
        // A refresh replaces the rows and re-renders the totals and store info; a load-more only
        // appends rows.
        if (refresh) {
            renderTotals(json);
            if (UserSession.getCurrentRole() == Role.MAIN_STORE
                    || UserSession.getCurrentRole() == Role.FINANCIER) {//总店或者财务
                // Only the MAIN_STORE and FINANCIER roles read store_info, and parseStoreInfo
                // keeps the first list it gets.
                parseStoreInfo(json.getJSONArray("store_info").toJSONString());
            }
            adapter.setData(orderDates);
        } else {
            adapter.addData(orderDates);
        }

        // A null page counts as 0 received items.
        mTransactionListView.onLoadComplete(pageSize, orderDates == null ? 0 : orderDates.size());
    }

    //刷新总金额和总笔数
    private void renderTotals(JSONObject json) {
        String total_amount = json.getString("total_amount");//交易总金额
        String total_num = json.getString("total_num");//总笔数
        // Missing or empty totals show "0" rather than keeping the previous value.
        if (!TextUtils.isEmpty(total_amount)) {
            totalAmountText.setText(total_amount);
        } else {
            totalAmountText.setText("0");
        }
        if (!TextUtils.isEmpty(total_num)) {
            countText.setText(total_num);
        } else {
            countText.setText("0");
        }

        // The refresh tip is shown only for the all-stores view.
        if (storeId == -1) {//全部门店
            refreshTipsText.setVisibility(View.VISIBLE);
        } else {
            refreshTipsText.setVisibility(View.GONE);
        }
    }

    //解析门店信息
    private void parseStoreInfo(String data) {
        // Parses only while the cache is empty, so later refreshes never replace a list already
        // held.
        if (storeList == null || storeList.isEmpty()) {
            if (!TextUtils.isEmpty(data)) {
                storeList = JSON.parseArray(data, Store.class);
            }
        }
    }

}
