/*
 * Pages through Daijin records from the "old_hongbao_list" API, with swipe-to-refresh and
 * load-more. initViews attaches the adapter and listeners and then triggers the first load through
 * postRefresh. loadFirstPage resets page to 1 and replaces the adapter contents, while
 * loadNextPage advances page and appends. Both methods share the page field, and a failed
 * next-page request moves it back. Each completion reports a page size of 20 together with the
 * number of items received to SListView.
 */
package com.velritia.panda.module.store.marketing.daijin.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.velritia.panda.dao.entity.store.Daijin;
import com.selvania.slistview.SListView;

import ui.marketing.rewards.DaijinAdapter;
import ui.fragment.BaseFragment;
import store.StoreManager;

import java.util.List;

public class DaijinListFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;

    private SListView listView;
    private DaijinAdapter adapter;

    /**
     * The last page requested, counted from 1: set to 1 by loadFirstPage, raised before each
     * next-page request and lowered again when that request fails.
     */
    private int page;

    private TextView countView;

    @NonNull
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daijin_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created first because initViews attaches it to the list.
        initAdapter();
        initViews();
    }

    private void initAdapter() {
        adapter = new DaijinAdapter();
    }

    private void initViews() {
        countView = (TextView) findViewById(R.id.daijin_count);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.daijin_refresh);
        listView = (SListView) findViewById(R.id.daijin_list);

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

        // Loading starts only after the refresh and load-more listeners are set.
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

    @Override
    public void postEmpty() {
        // When the base class reports no content, the record count is hidden and the list's
        // load-more state is stopped.
        super.postEmpty();
        countView.setVisibility(View.GONE);
        listView.stopLoading();
    }

    private void loadFirstPage() {
        page = 1;

        MRequestParams params = new MRequestParams();
        params.putApiType("old_hongbao_list");
        params.put("store_id", StoreManager.getStoreId());
        params.put("currpage",page);

        // The first page uses the fallback client and a LoadingRespHandler, while later pages use
        // the regular client; error toasts are off for both.
        getFallbackHttpClient().postSigned(getActivity(), params, new LoadingRespHandler(this, true, true) {

            @Override
            public void onStart() {
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                countView.setVisibility(View.VISIBLE);
                // "num" is the server's total record count, not the size of this page.
                countView.setText(String.format("共 %s 条记录", response.getJSONObject("data").getString("num")));
                List<Daijin> list = JSON.parseArray(response.getJSONObject("data").getString("arrlist"), Daijin.class);

                // setData replaces the existing items, so a refresh discards any pages appended
                // earlier.
                adapter.setData(list);
                // A null arrlist counts as 0 items received against the page size of 20.
                listView.onLoadComplete(20, list == null ? 0 : list.size());
            }

            @Override
            public void onFinish() {
                refreshLayout.setRefreshing(false);
            }

        }.setShowErrorToast(false));
    }

    private void loadNextPage() {
        // Raised before building the params so the request carries the new value; after the first
        // page, for example, page becomes 2.
        page++;

        MRequestParams params = new MRequestParams();
        params.putApiType("old_hongbao_list");
        params.put("store_id", StoreManager.getStoreId());
        params.put("currpage",page);

        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                List<Daijin> list = JSON.parseArray(response.getJSONObject("data").getString("arrlist"), Daijin.class);

                // addData appends to the items already shown rather than replacing them.
                adapter.addData(list);
                listView.onLoadComplete(20, list == null ? 0 : list.size());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                super.onFailure(failType, response);
                // Rolling back means the next load asks for the same page again: if page 3 fails,
                // page returns to 2 and the next onLoad requests 3. stopLoading ends the list's
                // loading state.
                page--;
                listView.stopLoading();
            }

        }.setShowErrorToast(false));
    }
}
