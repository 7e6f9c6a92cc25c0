/*
 * Lists the Hongbao entries of one Daijin passed in the Intent under "daijin", paged through
 * get_hongbao_list. The "status" extra, default 1, chooses the title and is handed to
 * HongbaoAdapter. It is sent to the server only when it is 2, so other values request the list
 * with no status filter. postRefresh and swipe-to-refresh load currpage 1, and the list's load
 * listener fetches the next currpage, rolling the counter back if that request fails. initData
 * must run before initViews because the adapter it creates is attached there.
 */
package com.velritia.panda.module.store.marketing.daijin.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.Daijin;
import com.velritia.panda.dao.entity.store.Hongbao;
import com.selvania.slistview.SListView;

import store.StoreManager;

import java.util.List;

import ui.marketing.rewards.HongbaoAdapter;

public class HongbaoListActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private SListView listView;
    private HongbaoAdapter adapter;
    private int page;
    private Daijin daijin;
    /**
     * Status 2 shows the use list, and any other value shows the receive list.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hongbao_list);

        // Reads the same extra and default as initData, so the title matches the status the list
        // is loaded with.
        if (getIntent().getIntExtra("status", 1) == 2) {
            setTitleWithBack("礼金使用列表");
        } else {
            setTitleWithBack("礼金领取列表");
        }

        initData();
        initViews();
        postRefresh();
    }

    private void initData() {
        daijin = (Daijin) getIntent().getSerializableExtra("daijin");
        status = getIntent().getIntExtra("status", 1);

        adapter = new HongbaoAdapter(status);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.hongbao_refresh);
        listView = (SListView) findViewById(R.id.hongbao_list);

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
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // The indicator is set by hand because this load is not started by a swipe;
                // onFinish of the first-page request clears it.
                refreshLayout.setRefreshing(true);
                loadFirstPage();
            }
        });
    }

    private void loadFirstPage() {
        // currpage is 1-based; a refresh resets it so the next loadNextPage sends 2.
        page = 1;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_hongbao_list");
        params.put("store_id", StoreManager.getStoreId());
        params.put("daijin_id", daijin.getId());
        // Only status 2 adds a filter; with status 1 the parameter is left out.
        if (status == 2) {
            params.put("status", status);
        }
        params.put("currpage", page);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                // data is parsed directly as a Hongbao array; a null result is reported to the
                // list as 0 rows.
                List<Hongbao> hongbaos = JSON.parseArray(json.getString("data"), Hongbao.class);
                adapter.setData(hongbaos);

                listView.onLoadComplete(20, hongbaos == null ? 0 : hongbaos.size());
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject json) {

                // Error toasts are off for this request, so a failure only stops the load footer
                // and keeps the current rows.
                listView.stopLoading();
            }

            @Override
            public void onFinish() {
                // Clears the refresh indicator whether the request succeeded or failed.
                refreshLayout.setRefreshing(false);
            }
        }.setShowErrorToast(false));
    }

    private void loadNextPage() {
        // Advanced before sending; after a refresh the first extra request asks for currpage 2.
        page++;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_hongbao_list");
        params.put("store_id", StoreManager.getStoreId());
        params.put("daijin_id", daijin.getId());
        if (status == 2) {
            params.put("status", status);
        }
        params.put("currpage", page);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                List<Hongbao> hongbaos = JSON.parseArray(json.getString("data"), Hongbao.class);
                // Rows are added after the existing ones, so earlier pages stay in the list.
                adapter.addData(hongbaos);

                listView.onLoadComplete(20, hongbaos == null ? 0 : hongbaos.size());
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject json) {
                // Undoes the increment so the retry asks for the same currpage; a failed page 3
                // leaves page at 2.
                page--;
                listView.stopLoading();
            }

            @Override
            public void onFinish() {

            }
        }
        .setShowErrorToast(false));

    }
}
