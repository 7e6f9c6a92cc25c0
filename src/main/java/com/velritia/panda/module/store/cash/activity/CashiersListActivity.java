/*
 * Lists cashiers with pull-to-refresh and load-more paging, and adapts the title action, filter
 * type, add button and request fields to the current role. The refreshing flag is shared state
 * that decides both whether page resets to 1 or advances and whether results replace or are
 * appended to the adapter. page, storeId and cashType all feed buildListParams. Swipe refresh,
 * filter choices and CashierEvent types 0 and 1 set refreshing to true before requesting, and
 * load-more sets it to false. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.store.Cashier;
import com.velritia.panda.module.common.cash.view.ConditionFilterWindow;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.adapter.CashierAdapter2;
import com.velritia.panda.module.store.event.CashierEvent;
import com.selvania.slistview.SListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.CashierFilterListener;
import store.StoreManager;

/**
 * 收银员列表
 *  店员管理进入,根据角色做适配;
 *  自动分页,上/下拉刷新
 */
public class CashiersListActivity extends BaseActivity implements CashierFilterListener {

    /* 店员列表 */
    @BindView(R.id.cashier_listview)
    SListView listView;

    @BindView(R.id.cashier_list_swaplayout)
    SwipeRefreshLayout swipeLayout;

    /* 数量提示 */
    @BindView(R.id.cashier_list_count)
    TextView countTv;

    /* 当前选中的门店 */
    @BindView(R.id.txt_store_name)
    TextView mStoreName;

    @BindView(R.id.btn_add_cashier)
    Button mBtnAdd;

    @BindView(R.id.ll_cashier_header)
    LinearLayout mLLCashierHeader;

    /**
     * This is passed with each page's row count to listView.onLoadComplete. page is 1-based and
     * reaches the server as currpage only for roles other than SUB_STORE.
     */
    private static final int PAGE_SIZE = 20;  // 分页数量
    private int page = 1;                 // 店员列表分页起始页(page=1)

    private ConditionFilterWindow filterWindow;
    /**
     * Holds the response "num" value and drives the header and count text. A failed refresh resets
     * it to 0.
     */
    private int totalCount = 0;
    private CashierAdapter2 adapter;
    /**
     * true means the next request reloads page 1 and replaces the adapter data. false means it
     * fetches the next page and appends. Every caller sets it before calling requestCashiers.
     */
    private boolean refreshing = true;
    /**
     * Parsed once from the first response that carries storeinfo. Filter index i maps to
     * stores.get(i - 1), and index 0 means all stores.
     */
    private List<Store> stores;
    /**
     * Starts as the current store's id, becomes -1 for all stores, and is sent as ch_store_id only
     * when greater than 0.
     */
    private long storeId;
    /**
     * Stays null until a filter choice is made, and is sent as cashtype only when non-empty.
     */
    private String cashType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setupTitleBar();
        initViews();
        setListeners();
    }

    private void initViews() {
        Store s = StoreManager.getInstance().getStore();
        if (s != null){
            storeId = s.getId();
            mStoreName.setText(s.getStore_name());
        }
        //判断是否是子门店,若是,隐藏添加
        if (UserSession.getCurrentRole() == Role.SUB_STORE) {
            // updateHeader re-shows this button only for MAIN_STORE, so it stays hidden for a sub
            // store.
            mBtnAdd.setVisibility(View.GONE);
        }
        adapter = new CashierAdapter2(this);
        listView.setAdapter(adapter);
        postRunnable(new Runnable() {
            @Override
            public void run() {
                postRefresh();
            }
        });

        setupFilterWindow();
    }

    private void setListeners() {
        listView.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more clears the flag so that requestCashiers advances page instead of
                // resetting it.
                refreshing = false;
                requestCashiers();
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                requestCashiers();
            }
        });
    }

    private void setupTitleBar() {
        // Both title actions use the same listener, which branches on role at click time: 筛选 opens
        // the filter window for the main store, and 添加 opens the add screen otherwise.
        if (UserSession.getCurrentRole() == Role.MAIN_STORE) {
            setTitleWithRightText("我的店员", "筛选", filterClickListener);
        } else {
            setTitleWithRightText("管理收银员", "添加", filterClickListener);
        }
    }

    private void setupFilterWindow() {
        filterWindow = new ConditionFilterWindow(this, getSupportFragmentManager());
        // Filter type 3 is used for a sub store and type 1 for every other role.
        if (UserSession.getCurrentRole() == Role.SUB_STORE) {
            filterWindow.setFilterType(3);
        } else {
            filterWindow.setFilterType(1);
        }
        filterWindow.setListener(this);
    }

    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserSession.getCurrentRole() == Role.MAIN_STORE) {
                filterWindow.showAsDropDown(getRightView());
            } else {
                goAddCashier();
            }
        }
    };

    @OnClick(R.id.btn_add_cashier)
    void addCashier() {
        goAddCashier();
    }

    @Override
    public void postRefresh() {
        // Shows the swipe spinner and reloads from page 1.
        swipeLayout.setRefreshing(true);
        refreshing = true;
        requestCashiers();
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        adapter.clear();
    }

    @Override
    public void postOperate() {
        super.postOperate();
        goAddCashier();
    }

    /**
     * A sub store sends only store_id set to the user id, with no filters and no currpage. For
     * other roles, storeId 12, cashType "1" and page 2 give ch_store_id "12", cashtype "1", the
     * main store id and currpage "2".
     */
    private MRequestParams buildListParams() {
        MRequestParams params = new MRequestParams();
        params.putApiType("cashier_list");

        if (StoreManager.getCurrentRole() == Role.SUB_STORE) {
            params.put("store_id", UserSession.getUserId());
        } else {
            if (storeId > 0) params.put("ch_store_id", String.valueOf(storeId));
            if (!TextUtils.isEmpty(cashType))
                params.put("cashtype", cashType);
            params.put("store_id", UserSession.getMainStoreId());
            params.put("currpage", String.valueOf(page));
        }

        return params;
    }

    @Override
    public void onTextSelected(String text) {

    }

    /**
     * If a load-more fails, page is rolled back so that the next load asks for the same page
     * again. For example, page 3 fails, page returns to 2, and the next load requests 3 again. A
     * failed refresh instead sets totalCount to 0.
     */
    private void requestCashiers() {
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }

        MRequestParams params = buildListParams();

        getHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A missing "data" object skips all list handling, but onFinish still stops the
                // spinner and updates the header.
                JSONObject result = response.getJSONObject("data");
                if (result != null) {
                    handleListResponse(result);
                }
            }

            @Override
            public void onFailure(MRespHandler.FailType type, JSONObject response) {
                super.onFailure(type, response);
                if (refreshing) {
                    totalCount = 0;
                } else if (page > 1) {
                    page--;
                }
                listView.stopLoading();
            }

            @Override
            public void onFinish() {
                swipeLayout.setRefreshing(false);
                updateHeader();
            }
        });
    }

    /**
     * 店员列表数据处理
     * store list 如果存在则不重新加载
     */
    private void handleListResponse(JSONObject result) {
        // The count and header are updated before the rows are parsed, so they change even when
        // the row array turns out to be missing.
        totalCount = result.getIntValue("num");
        updateHeader();
        JSONArray storeInfos = result.getJSONArray("storeinfo");
        // Store names go to the filter only on the first non-empty load (see updateStoreList).
        if (storeInfos != null) {
            updateStoreList(storeInfos.toJSONString());
        }

        JSONArray dataArray = result.getJSONArray("data");
        if (dataArray == null) {
            // showEmptyView clears rows only while refreshing, so a missing array during load-more
            // keeps the rows already shown.
            showEmptyView();
            return;
        }
        List<Cashier> cashiers = JSON.parseArray(dataArray.toJSONString(), Cashier.class);

        if (cashiers == null) {
            showEmptyView();
            return;
        }
        if (refreshing) {//我的店员下拉刷新数据
            adapter.setData(cashiers);
        } else {//请求加载更多数据
            adapter.addData(cashiers);
        }
        // For example, onLoadComplete(20, 7) reports a short page of 7 rows against the page size
        // of 20.
        listView.onLoadComplete(PAGE_SIZE, cashiers.size());

        // An empty load-more page calls showEmptyView, which does nothing because refreshing is
        // false, so the existing rows stay visible.
        if (cashiers.isEmpty()) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    private void showEmptyView() {
        if (refreshing) {
            adapter.clear();
            getStatusLayer()
                    .setMessage("当前店铺暂无店员，点击可添加店员帮您交易哦~")
                    .setIconRes(R.drawable.no_data_worker)
                    .showError()
                    .showEmptyPage()
                    .setActionText("添加店员");

            // A sub store immediately switches back to content, so the empty page with its 添加店员
            // action is not shown for that role.
            if (UserSession.getCurrentRole() == Role.SUB_STORE) {
                getStatusLayer().showContent();
            }
        }
    }

    private void showContentView() {
        getStatusLayer().showContent();
    }

    /**
     * Runs only while stores is null or empty, so the filter's store list is built only once.
     * Three stores give four names, with 全部门店 at index 0. The selected index is set before the
     * names are passed.
     */
    private void updateStoreList(String storeInfos) {
        // stores 已加载时不再更新
        if (stores == null || stores.isEmpty()){
            if (!TextUtils.isEmpty(storeInfos)) {
                stores = JSON.parseArray(storeInfos, Store.class);
                if (stores == null) return;

                List<String> storeNames = new ArrayList<>();
                storeNames.add(0, "全部门店");
                for (int i = 1; i <= stores.size(); i++) {
                    storeNames.add(stores.get(i - 1).getStore_name());
                }
                //主门店选取
                filterWindow.setSelectedIndex(findSelectedStoreIndex());
                filterWindow.setStores(storeNames);
            }
        }
    }

    /**
     * Returns the 1-based filter index of the session's store, or 0 (all stores) when it is not
     * found. For example, a match at stores.get(2) returns 3.
     */
    private int findSelectedStoreIndex() {
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i).getId() == UserSession.getStoreId()) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    public void onSingleSelected(int position) {
        applyCashType(position);
    }

    @Override
    public void onStoreSelected(int position) {
        applyStore(position);
    }

    @Override
    public void onMultiSelected(int type, String name, String id) {
    }

    private void applyCashType(int type) {
        // The chosen position is sent as the cashtype string, and the list restarts from page 1.
        this.cashType = String.valueOf(type);
        refreshing = true;
        requestCashiers();
    }

    private void applyStore(int i) {
        // A position of 0 or less selects all stores. storeId becomes -1, so ch_store_id is left
        // out of the request.
        if (i <= 0) {
            storeId = -1;
            mStoreName.setText("全部门店");
        } else {
            Store selectedStore = stores.get(i - 1);
            storeId = selectedStore.getId();
            mStoreName.setText(selectedStore.getStore_name());
        }

        refreshing = true;
        requestCashiers();
    }

    private void goAddCashier() {
        Intent i = new Intent();
        // A sub store goes to CashierAddActivity, and every other role goes to
        // EmployeeAddActivity.
        if (StoreManager.getCurrentRole() == Role.SUB_STORE) {
            i.setClass(this, CashierAddActivity.class);
        } else {
            i.setClass(this, EmployeeAddActivity.class);
        }
        startActivity(i);
    }

    public void onEvent(CashierEvent event) {
        // Types 0 and 1 reload from page 1, and other types are ignored. CashierDetailActivity
        // posts type 1 after a successful delete.
        switch (event.getEventType()) {
            case 0:
            case 1:
                refreshing = true;
                requestCashiers();
                break;
        }
    }

    private void updateHeader() {
        // A total of 0 hides the header and the add button for every role. A non-zero total shows
        // the header, and shows the button only for MAIN_STORE.
        if (totalCount == 0) {
            mLLCashierHeader.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.GONE);
        } else {
            mLLCashierHeader.setVisibility(View.VISIBLE);
            if (UserSession.getCurrentRole() == Role.MAIN_STORE) {
                mBtnAdd.setVisibility(View.VISIBLE);
            }
        }

        // 当前获取数量
        String countTip = String.format(Locale.CHINA, "%d位", totalCount);
        // For example, a total of 5 shows "5位".
        countTv.setText(countTip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is paired with the register call in onCreate, so this instance no longer receives
        // CashierEvent after destroy.
        EventBus.getDefault().unregister(this);
    }
}
