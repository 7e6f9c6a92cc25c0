/*
 * Pages the store's past Boosts from "old_lijin_list" into BoostAdapter, 20 per page, under a
 * header showing the total count; BoostActivity shows it when msg is 2. onViewCreated builds the
 * adapter before initViews, because initViews attaches it and then posts the first load. A
 * first-page load replaces the rows and updates the count, and a next-page load appends. Both
 * loaders share the page field. postEmpty hides the count and stops the list's loading.
 */
package com.velritia.panda.module.store.marketing.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.Boost;
import com.selvania.slistview.SListView;

import java.util.List;

import ui.marketing.records.BoostAdapter;
import store.StoreManager;
import ui.fragment.BaseFragment;

public class BoostListFragment extends BaseFragment {

    /**
     * The 1-based page most recently requested.
     */
    private int page;
    private BoostAdapter adapter;

    private TextView countText;
    private SwipeRefreshLayout refreshLayout;
    private SListView listView;

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boost_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        initViews();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new BoostAdapter();
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        countText = (TextView) findViewById(R.id.boost_count);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.boost_refresh);
        listView = (SListView) findViewById(R.id.boost_list);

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

        // The first load is posted only after the adapter and both listeners are attached, so its
        // results have somewhere to go.
        postRefresh();
    }

    @Override
    public void postRefresh() {
        postTask(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        });
    }

    /**
     * On top of the base empty handling, hides the count header and stops the list's loading.
     */
    @Override
    public void postEmpty() {
        super.postEmpty();
        countText.setVisibility(View.GONE);
        listView.stopLoading();
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        page = 1;

        MRequestParams params = new MRequestParams();
        params.putApiType("old_lijin_list");
        params.put("store_id", StoreManager.getStoreId());
        params.put("currpage", page);

        getFallbackHttpClient().postSigned(getActivity(), params, new LoadingRespHandler(this, true, true) {

            @Override
            public void onStart() {
                // Setting the spinner in onStart covers both the posted first load and a pull,
                // where it is already on.
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject jsonResult) {
                countText.setVisibility(View.VISIBLE);
                // Shows the server's "num" field inside the count text, so a num of 12 reads "共 12
                // 条记录".
                countText.setText(String.format("共 %s 条记录", jsonResult.getJSONObject("data").getString("num")));

                List<Boost> boosts = JSON.parseArray(jsonResult.getJSONObject("data").getString("arrlist"), Boost.class);
                // Replaces the adapter's rows, dropping any pages appended earlier.
                adapter.setBoosts(boosts);

                listView.onLoadComplete(20, boosts.size());
            }

            @Override
            public void onFinish() {
                refreshLayout.setRefreshing(false);
            }
        }.setShowErrorToast(false));
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // page is advanced before the request is sent; onFailure steps it back, so a failure on
        // page 3 returns it to 2 and the next scroll asks for 3 again.
        page++;

        MRequestParams params = new MRequestParams();
        params.putApiType("old_lijin_list");
        params.put("store_id", StoreManager.getStoreId());
        params.put("currpage", page);

        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonResult) {
                List<Boost> boosts = JSON.parseArray(jsonResult.getJSONObject("data").getString("arrlist"), Boost.class);
                adapter.appendBoosts(boosts);

                listView.onLoadComplete(20, boosts.size());
            }

            @Override
            public void onFailure(FailType failType, JSONObject jsonResult) {
                // The base failure handling runs first, and then the page counter and the list's
                // loading state are restored.
                super.onFailure(failType, jsonResult);
                page--;
                listView.stopLoading();
            }

            // Next-page loads never turn on the pull spinner, so there is nothing to clear here.
            @Override
            public void onFinish() {

            }
        }.setShowErrorToast(false));
    }

}
