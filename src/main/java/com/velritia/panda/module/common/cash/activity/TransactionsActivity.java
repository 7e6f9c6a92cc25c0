/*
 * Shows a paged, pull-to-refresh list of transaction records under a header that summarises the
 * total amount and count. The starting query criteria come from intent extras in initData. They
 * can later be replaced by the filter callback applyFilter, or have their time range cleared by
 * the header's reset button through resetTimeFilter. Each of these paths ends in loadPage.
 * loadPage builds a signed request from the current criteria and paging fields, and bindPageData
 * either replaces or appends adapter rows. bindPageData also stores the returned req_id, which the
 * next page request sends back.
 */
package com.velritia.panda.module.common.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.store.CashFans;
import com.velritia.panda.module.common.cash.fragment.GatheringFilterFragment;
import com.velritia.panda.module.store.cash.adapter.CashFansAdapter;
import com.google.gson.JsonElement;
import com.selvania.slistview.SListView;

import observer.ApiObserver;
import api.AccountApi;
import cash.icon.GatheringPayeeActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

/**
 * 交易明细
 */
public class TransactionsActivity extends BaseActivity {
    /**
     * Created in initData and added in initViews as the list's header row. Its buttons call back
     * into exportData and resetTimeFilter.
     */
    private TransactionsHeaderView headerView;

    /**
     * Values of queryType; a missing intent extra gives QUERY_TYPE_DEFAULT. initViews treats every
     * value other than DEFAULT like day mode, but only QUERY_TYPE_DAY gets the date-prefixed times
     * in loadPage.
     */
    public static final int QUERY_TYPE_DEFAULT = 1;
    public static final int QUERY_TYPE_DAY = 2;


    private CashFansAdapter adapter;
    /**
     * Shows the filter fragment and the export dialog. It also supplies the poundage flag that is
     * read on every page request.
     */
    private GatheringPayeeActivity filterHelper;

    @BindView(R.id.t_refresh)
    SwipeRefreshLayout tRefresh;

    @BindView(R.id.t_lv)
    SListView tLv;

    /**
     * Current query criteria, all sent with every page request. startTime, endTime and the other
     * filter fields are overwritten by applyFilter, and the two times are blanked by
     * resetTimeFilter.
     */
    private int queryType;
    private int timeType;
    private String startTime;
    private String endTime;
    private String payType;
    /**
     * -1 when the intent carries no search_id. In default mode, -1 makes the update prompt in the
     * header visible.
     */
    private long searchId;
    private String dateDay;
    private String cashierId;
    private String[] deviceIds;
    private String amountStart;// 金额起
    private String amountEnd;// 金额止

    private String storeName;


    /**
     * Paging state. pageNo restarts at 0 on refresh and grows by one for each loadMore. pageSize
     * is set to 20 on the first refresh. reqId is emptied on refresh and then taken from each
     * response.
     */
    private int pageSize;
    private int pageNo;
    private String reqId;

    @OnItemClick(R.id.t_lv)
    void onItemClick(AdapterView<?> parent, View view, int position,
                     long id) {

        // List positions count header rows too, so the header count is subtracted to get the
        // adapter index. When the adapter yields no item, no detail screen opens.
        CashFans item = adapter.getItem(position - tLv
                .getHeaderViewsCount());
        if (item == null) {
            return;
        }
        openDetail(item);
    }

    @BindView(R.id.activity_transactions)
    FrameLayout activityTransactions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        // Binding must come before initViews, which uses tLv and tRefresh.
        ButterKnife.bind(this);

        // initData must run first, because initViews reads queryType, storeName and the times, and
        // uses the headerView and adapter created there.
        initData();
        initViews();

        // Loads the first page as soon as the screen is built.
        postRefresh();
    }

    @Override
    public void postRefresh() {
        // Also used as the swipe-refresh listener and by resetTimeFilter, so every refresh
        // restarts from page 0.
        super.postRefresh();
        loadPage(true);
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        adapter.clear();
    }

    private void initData() {
        headerView = new TransactionsHeaderView(this);

        // Missing extras give query_type 1, time_type 1 and search_id -1. Missing string extras,
        // and the device array, stay null.
        queryType = getIntent().getIntExtra("query_type", 1);
        timeType= getIntent().getIntExtra("time_type", 1);
        payType = getIntent().getStringExtra("pay_type");
        searchId = getIntent().getLongExtra("search_id", -1L);
        dateDay = getIntent().getStringExtra("date_day");
        startTime = getIntent().getStringExtra("s_time");
        endTime = getIntent().getStringExtra("e_time");
        cashierId = getIntent().getStringExtra("cashier_id");
        storeName = getIntent().getStringExtra("store_name");
        deviceIds = getIntent().getStringArrayExtra("device_data");
        amountStart = getIntent().getStringExtra("amount_start");
        amountEnd = getIntent().getStringExtra("amount_end");

        adapter = new CashFansAdapter(this);

        filterHelper = new GatheringPayeeActivity(this);
    }

    private void initViews() {

        // Default mode shows the condition panel and the export action with the store name. Other
        // modes hide both and put a "筛选" action in the title bar that opens the filter.
        if (queryType == QUERY_TYPE_DEFAULT) {
            headerView.tCondition.setVisibility(View.VISIBLE);
            headerView.tTimeAll.setVisibility(View.INVISIBLE);
            headerView.tExport.setVisibility(View.VISIBLE);
            setTitleWithBack("交易记录");
            headerView.tStoreName.setText(storeName);
            // The period label is set only when both ends are present. Otherwise the layout's
            // default text stays.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                headerView.tStoreTime.setText(MessageFormat.format("统计时间：{0}",
                        GatheringFilterFragment.getDateRangeLabel(timeType, startTime, endTime)));
            }

            if (searchId == -1) {
                headerView.tUpdatePrompt.setVisibility(View.VISIBLE);
            } else {
                headerView.tUpdatePrompt.setVisibility(View.GONE);
            }
        } else {
            headerView.tCondition.setVisibility(View.GONE);
            headerView.tTimeAll.setVisibility(View.INVISIBLE);
            headerView.tExport.setVisibility(View.INVISIBLE);
            setTitleWithRightText(dateDay + "交易记录", "筛选", this::onFilterClick);
        }

        getTitleBar().getRootLayout().setVisibility(View.VISIBLE);

        // The header must be added before setAdapter so that the list wraps the adapter with its
        // header row.
        tLv.addHeaderView(headerView.getRootView());
        tLv.setAdapter(adapter);

        getStatusLayer().setContentView(headerView.getRootView());

        // Pulling down reloads page 0; reaching the list's end requests the next page through
        // loadMore.
        tRefresh.setOnRefreshListener(this::postRefresh);
        tLv.setOnLoadListener(this::loadMore);
    }



    private void onFilterClick(View view) {

        // The device list is fetched first; the filter dialog opens only when that request
        // succeeds.
        fetchCashDetails();
    }

    private void loadMore() {
        loadPage(false);
    }

    private void fetchCashDetails() {

        // Results are delivered on the main thread because every callback touches the UI or the
        // loading indicator.
        AccountApi.getDevices().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        showLoading();
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.show(getContext(),msg);
                        hideLoading();
                    }

                    @Override
                    protected void onSuccess(String msg, JsonElement jsonElement) {
                        hideLoading();

                        // The whole response element is passed on as a JSON string under the
                        // "devices" bundle key.
                        showFilterDialog(jsonElement.toString());
                    }
                });
    }

    private void showFilterDialog(String cashDetails) {

        Bundle bundle = new Bundle();

        bundle.putBoolean("show_store", false);
        // Only day mode asks the filter fragment for its day filter.
        if (queryType == QUERY_TYPE_DAY) {
            bundle.putBoolean("day_filter", true);
        }
        if (cashDetails != null) {
            bundle.putString("devices", cashDetails);
        }

        // The fragment is toggled only when showFilterFragment returns true. The lambda forwards
        // the chosen criteria to applyFilter.
        if (filterHelper.showFilterFragment(bundle, (store, timeBucket, pType, tType , cashier, devices, startAmount, endAmount)
                -> applyFilter(store, timeBucket, pType, tType , cashier, devices, startAmount, endAmount))) {
            filterHelper.toggleFilterFragment();
        }
    }

    private void applyFilter(Store store, String[] timeBucket, String pType, int tType, String cashier,
                             String[] devices, String startAmount, String endAmount) {
        // 缓存筛选结果
        startTime = timeBucket[0];
        // timeBucket needs at least two entries: index 0 is the start and index 1 is the end.
        endTime = timeBucket[1];
        // 筛选重置（全部）按钮
        headerView.tTimeAll.setVisibility(View.VISIBLE);
        // The label appears when at least one end is set. For example, "10:00:00" and "12:00:00"
        // give "10:00:00~12:00:00交易明细".
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            String timeDesc = String.format("%s~%s交易明细", startTime, endTime);

            headerView.tTimeBucket.setText(timeDesc);
        }

        payType = pType;
        timeType = tType;
        cashierId = cashier;
        deviceIds = devices;
        amountStart = startAmount;
        amountEnd = endAmount;

        // New criteria always replace the list, starting again from page 0.
        loadPage(true);
    }

    public void exportData() {
        // Passes every current criterion, so the export covers the same records the list is
        // showing.
        filterHelper.showExportDialog(storeName, queryType, dateDay, startTime, endTime, timeType, payType, searchId, cashierId, amountStart, amountEnd, deviceIds);
    }

    public void resetTimeFilter() {
        //重置参数
        startTime = "";
        // Times are blanked rather than nulled. In day mode, loadPage then falls back to the whole
        // day of dateDay.
        endTime = "";

        postRefresh();
    }

    private void openDetail(CashFans cashFans) {
        Intent intent = new Intent();
        intent.setClass(this, TransactionDetailActivity.class);
        // The detail screen receives the record's cash id and store id under the keys "id" and
        // "search_id".
        intent.putExtra("id", cashFans.getCash_id());
        intent.putExtra("search_id", cashFans.getCash_store_id());
        startActivity(intent);
    }

    private void loadPage(boolean refresh) {
        if (refresh) {
            pageNo = 0;
            pageSize = 20;
            reqId = "";
        } else {
            pageNo++;
        }

        // Local copies, so the day-mode prefixing below never alters the stored startTime and
        // endTime.
        String m_stime = startTime;
        String m_etime = endTime;

        MRequestParams params = new MRequestParams();
        params.putApiType("day_deals_list");
        params.put("query_type", queryType);
        // In day mode, dateDay D is prefixed to each time. An empty start becomes "D 00:00:00", an
        // empty end becomes "D 23:59:59", and a stored "10:30:00" becomes "D 10:30:00".
        if (queryType == QUERY_TYPE_DAY) {
            if (TextUtils.isEmpty(m_stime)) {
                m_stime = "00:00:00";
            }
            m_stime = dateDay + " " + m_stime;

            if (TextUtils.isEmpty(m_etime)) {
                m_etime = "23:59:59";
            }
            m_etime = dateDay + " " + m_etime;
        }

        // pay_type is left out when empty, while cashier and amount bounds are put even when null.
        if (!TextUtils.isEmpty(payType)) {
            params.put("pay_type", payType);
        }

        params.put("search_id", searchId);
        params.put("stime", m_stime);
        params.put("etime", m_etime);
        params.put("date_type", 1);
        params.put("cashier_id", cashierId);
        params.put("page", pageNo);
        params.put("page_size", pageSize);
        params.put("req_id", reqId);

        params.put("start_total", amountStart);// 金额范围(起)
        params.put("end_total", amountEnd);    // 金额范围（止）
        params.put("is_rate", filterHelper.isPoundageFilter() ? 1 : 0);    // 是否计算手续费

        // deviceIds must hold at least three entries: smart-box ids, pay-code ids and POS ids, in
        // that order.
        if (deviceIds != null) {
            params.put("smart_box_ids", deviceIds[0]);
            params.put("pay_code_ids", deviceIds[1]);
            params.put("pos_ids", deviceIds[2]);
        }
        // The refresh flag is passed to the handler and captured by the callbacks, so only a
        // refresh drives the swipe spinner.
        getFallbackHttpClient().postSigned(this, params, new LoadingRespHandler(this,
                true, refresh) {

            @Override
            public void onStart() {
                if (refresh) {
                    tRefresh.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);

                JSONObject jsonData = jsonObject.getJSONObject("data");

                bindPageData(jsonData, refresh);

            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject jsonObject) {
                super.onFailure(failType, jsonObject);

                // Only RESPONSE failures show the server's "msg"; other failure types show no
                // toast here.
                if (failType == MRespHandler.FailType.RESPONSE) {
                    ToastUtils.show(getContext(),jsonObject.getString("msg"));
                }
                // Reports the load as finished with zero items received, so the list leaves its
                // loading state after a failure.
                tLv.onLoadComplete(pageSize, 0);
            }

            @Override
            public void onFinish() {
                // Stops the spinner that onStart began; it applies only to refresh loads.
                if (refresh) {
                    tRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void bindPageData(JSONObject rootObj, boolean refresh) {
        if (refresh) {
            // Totals are taken from the first page only; later pages leave the header unchanged.
            String moneyTotal = rootObj.getString("money");
            String cashCount = rootObj.getString("num");
            headerView.tAmount.setText(moneyTotal);
            headerView.tTotal.setText(cashCount);
        }

        // Stored before the list is parsed, so a response with a missing list still updates reqId.
        reqId = rootObj.getString("req_id");

        List<CashFans> list = com.alibaba.fastjson.JSON.parseArray(rootObj.getString("list"), CashFans.class);

        // With no list in the response, the adapter is untouched and onLoadComplete is not called.
        if (list == null) {
            return;
        }
        if (refresh) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // Passes the requested page size and the number of rows actually received.
        tLv.onLoadComplete(pageSize, list.size());
    }
}
