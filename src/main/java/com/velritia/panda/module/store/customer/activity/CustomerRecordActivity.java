/*
 * Shows one customer's visit records at the current store, with pull-down refresh and load-more at
 * the list end. The Customer arrives in the intent extra "customer", and its id goes with every
 * request together with the store id. The first load and each refresh go through postRefresh to
 * loadRecords(true), and load-more calls loadRecords(false). Each reply replaces or extends the
 * adapter list. SListView is then told, through onLoadComplete or stopLoading, that the load has
 * ended.
 */
package com.velritia.panda.module.store.customer.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.Customer;
import com.velritia.panda.dao.entity.store.CustomerRecord;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.customer.adapter.CustomerRecordAdapter;
import com.selvania.slistview.SListView;

import java.util.List;

/**
 * 顾客到店消费记录
 */
public class CustomerRecordActivity extends BaseActivity {

    @BindView(R.id.cr_refresh)
    SwipeRefreshLayout crRefresh;
    @BindView(R.id.cr_list)
    SListView crList;

    /**
     * Used only to tell SListView whether a page was full. The request itself sends no size.
     */
    private static final int PAGE_SIZE = 20;

    private CustomerRecordAdapter adapter;
    private Customer customer;
    /**
     * The page of the request in flight, or of the last one loaded. A failed load-more steps it
     * back.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_record);
        ButterKnife.bind(this);
        setTitleWithBack("消费记录");

        // Read before any request, because every request sends this customer's id.
        customer = (Customer) getIntent().getSerializableExtra("customer");
        adapter = new CustomerRecordAdapter();
        crList.setAdapter(adapter);
        crList.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadRecords(false);
            }
        });
        crRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
        postRefresh();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadRecords(true);
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        adapter.clear();
    }

    private void loadRecords(final boolean refresh) {
        // Example: after page 3, load-more asks for page 4. If that fails, onFailure sets page
        // back to 3, so the next try asks for page 4 again. A refresh always sends page 1.
        page = refresh ? 1 : page + 1;
        MRequestParams params = new MRequestParams();
        params.putApiType("getcustomerrecord");
        params.put("store_id", UserSession.getStoreId());
        params.put("fans_id", customer.getId());
        params.put("page", page);
        getHttpClient().postSigned(this, params, new LoadingRespHandler(this, refresh, refresh) {
            @Override
            public void onStart() {
                crRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                // The records sit under data.nextlist. records may be null here, and the count
                // below treats that as zero.
                List<CustomerRecord> records = JSON.parseArray(json.getJSONObject("data").getString("nextlist"), CustomerRecord.class);
                if (refresh) {
                    adapter.setData(records);
                } else {
                    adapter.addData(records);
                }
                // Example: 20 records give a count equal to PAGE_SIZE, which is a full page. 7
                // records give a count below it, which ends the paging.
                crList.onLoadComplete(PAGE_SIZE, records == null ? 0 : records.size());
            }

            @Override
            public void onFailure(FailType failType, JSONObject json) {
                super.onFailure(failType, json);
                if (!refresh) {
                    page--;
                }
                // Runs on every failure, so SListView leaves its loading state and load-more can
                // fire again.
                crList.stopLoading();
            }

            @Override
            public void onFinish() {
                crRefresh.setRefreshing(false);
            }
        });
    }
}
