/*
 * Lists cash orders for one full-cut activity passed in the "full_cut" extra, with paging.
 * Pull-to-refresh and the first load call loadFirstPage, and the list's load-more calls
 * loadNextPage. Both post "data_list" with fullcut_id, store_id and currpage, and they share
 * currentPage. The first page replaces the adapter data and shows the total count, while later
 * pages are appended.
 */
package com.velritia.panda.module.store.marketing.fullcut.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.CashOrder;
import com.velritia.panda.dao.entity.store.FullCut;
import store.StoreManager;
import com.velritia.panda.module.store.marketing.fullcut.adapter.CashOrderAdapter;
import com.selvania.slistview.SListView;

import java.util.List;
import java.util.Locale;

public class FullCutDataActivity extends BaseActivity {
    /**
     * Must come from the "full_cut" extra, because both loaders read fullCut.getId().
     */
    private FullCut fullCut;
    private CashOrderAdapter adapter;

    /**
     * Holds the 1-based number of the most recently requested page. A failed load-more rolls it
     * back.
     */
    private int currentPage;

    private TextView countView;
    private SwipeRefreshLayout refreshLayout;
    private SListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_cut_data);

        // initData must run first, because initView hands the adapter it creates to the list.
        initData();
        initView();

        setTitleWithBack("活动数据");

        // Triggers the first load through the deferred postRefresh.
        postRefresh();
    }

    private void initData() {
        fullCut = (FullCut) getIntent().getSerializableExtra("full_cut");
        adapter = new CashOrderAdapter();
    }

    private void initView() {
        countView = (TextView) findViewById(R.id.fcd_count);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fcd_refresh);
        listView = (SListView) findViewById(R.id.fcd_list);
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        listView.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadNextPage();
            }
        });
    }

    @Override
    public void postRefresh() {
        // The first page loads from a posted runnable rather than directly.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        });
    }

    @Override
    public void postEmpty() {
        // Besides the base behaviour, this clears the rows, ends any load-more in progress and
        // hides the count.
        super.postEmpty();

        adapter.clear();
        listView.stopLoading();
        countView.setVisibility(View.GONE);
    }

    private void loadFirstPage() {
        // A refresh always restarts from page 1, whatever page was reached before.
        currentPage = 1;

        MRequestParams params = new MRequestParams();
        params.putApiType("data_list");
        params.put("fullcut_id", fullCut.getId());
        params.put("store_id", StoreManager.getStoreId());
        params.put("currpage", currentPage);

        // Page 1 uses the fallback client with a LoadingRespHandler, and the swipe spinner is
        // driven by onStart and onFinish.
        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this, true, true) {

            @Override
            public void onStart() {
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                JSONObject json = response.getJSONObject("data");
                List<CashOrder> cashOrders = JSON.parseArray(json.getString("list"), CashOrder.class);
                // setData replaces the list's rows rather than appending to them.
                adapter.setData(cashOrders);
                // Passes 20 as the page size together with the number of rows received. A null
                // list counts as 0, so 13 rows are reported as 13 of 20.
                listView.onLoadComplete(20, cashOrders == null ? 0 : cashOrders.size());

                if (cashOrders != null && !cashOrders.isEmpty()) {
                    countView.setVisibility(View.VISIBLE);
                    // The total comes from the server's "count_num", not from the size of this
                    // page.
                    countView.setText(String.format(Locale.CHINA, "共 %d 条数据", json.getInteger("count_num")));
                }
            }

            @Override
            public void onFinish() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadNextPage() {
        // The page number is advanced before the request. The failure handler undoes this step.
        currentPage += 1;

        MRequestParams params = new MRequestParams();
        params.putApiType("data_list");
        params.put("fullcut_id", fullCut.getId());
        params.put("store_id", StoreManager.getStoreId());
        params.put("currpage", currentPage);

        // Uses the regular client with empty onStart and onFinish, so load-more shows no swipe
        // spinner.
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject object) {
                JSONObject json = object.getJSONObject("data");
                List<CashOrder> cashOrders = JSON.parseArray(json.getString("list"), CashOrder.class);
                // addData appends this page after the rows already shown.
                adapter.addData(cashOrders);
                listView.onLoadComplete(20, cashOrders == null ? 0 : cashOrders.size());
            }

            @Override
            public void onFailure(FailType failType, JSONObject object) {
                super.onFailure(failType, object);
                // Rolls back the increment so the next load-more asks for the same page again. If
                // a request for page 3 fails, the counter returns to 2, and the next attempt
                // requests 3.
                currentPage -= 1;
                // Stops the list's loading state so it can trigger another load-more.
                listView.stopLoading();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
