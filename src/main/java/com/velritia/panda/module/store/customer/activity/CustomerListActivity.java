/*
 * Shows the customers of one statistics category in a paged, pull-to-refresh list. The category
 * comes from the "type" and "cs_type" intent extras, and every load goes through
 * CustomerPresenter.loadCustomerStatistics. Its handler either replaces the adapter's data on
 * refresh or appends to it on load-more. Pull-to-refresh and the first load both pass through
 * postRefresh, so both restart at page 1.
 */
package com.velritia.panda.module.store.customer.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.dao.entity.store.CustomerItem;
import com.velritia.panda.module.store.customer.CustomerPresenter;
import com.velritia.panda.module.store.customer.adapter.CustomerAdapter2;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import java.util.List;

/**
 * 某一统计分类下的顾客列表
 */
public class CustomerListActivity extends BaseActivity {

    @BindView(R.id.cl_refresh)
    SwipeRefreshLayout clRefresh;
    @BindView(R.id.cl_rv)
    EZRecyclerView clRv;

    private CustomerPresenter presenter;
    private CustomerAdapter2 adapter;
    private int type;
    private int cusType;
    /**
     * Last page requested: reset to 1 on refresh and raised by one for each load-more, before the
     * request is sent.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        ButterKnife.bind(this);

        presenter = new CustomerPresenter(this);
        type = getIntent().getIntExtra("type", 0);
        cusType = getIntent().getIntExtra("cs_type", 0);
        // The "title" extra falls back to the type value when absent, and the presenter turns that
        // number into the screen title.
        setTitleWithBack(presenter.getStatisticsTitle(getIntent().getIntExtra("title", type)));

        adapter = new CustomerAdapter2();
        clRv.setLayoutManager(new LinearLayoutManager(this));
        clRv.setAdapter(adapter);
        clRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
        clRv.setOnLoadListener(new EZRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadData(false);
            }
        });
        postRefresh();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadData(true);
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // The raw List cast selects the setData overload taking a List, and passing null empties
        // the list.
        adapter.setData((List) null);
    }

    private void loadData(final boolean refresh) {
        // Example: a refresh gives page 1, so the request below sends 0; the first load-more then
        // gives page 2 and sends 2.
        page = refresh ? 1 : page + 1;
        // 第一页不带页码；之后的 ...load 接口页码从 1 起（与各分类列表 Fragment 相同）
        presenter.loadCustomerStatistics(page == 1 ? 0 : page, type, cusType, new LoadingRespHandler(this, refresh, true) {
            @Override
            public void onStart() {
                clRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The new page is read from data.nextlist as an array of CustomerItem.
                List<CustomerItem> data = JSON.parseArray(response.getJSONObject("data").getString("nextlist"), CustomerItem.class);
                if (refresh) {
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                }
                // Runs after both refresh and append, so the list view is told about the page just
                // received.
                clRv.notifyDataChanged(20, data);
            }

            @Override
            public void onFinish() {
                clRefresh.setRefreshing(false);
            }
        });
    }
}
