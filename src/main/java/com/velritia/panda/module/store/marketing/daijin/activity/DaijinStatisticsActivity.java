/*
 * Shows statistics for one Daijin passed in the Intent under "daijin": three summary values plus
 * an expandable, paged list of StatisticsGroup rows. The first page comes from get_zhuli_count,
 * which also returns the summary values. That request runs from postRefresh at start-up and from
 * swipe-to-refresh. Later pages come from get_count_load when the list's load listener fires. Both
 * paths share the page counter, which loadStatistics resets to 1 and loadNextPage advances, and
 * both report pageSize and the returned row count to onLoadComplete.
 */
package com.velritia.panda.module.store.marketing.daijin.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.Daijin;
import com.velritia.panda.module.store.marketing.daijin.vo.StatisticsGroup;
import com.selvania.slistview.SExpandableListView;

import store.StoreManager;

import java.util.List;

import ui.marketing.rewards.DaijinStatisticsAdapter;

public class DaijinStatisticsActivity extends BaseActivity {

    TextView totalView;
    TextView countView;
    TextView useView;
    SwipeRefreshLayout refreshLayout;
    SExpandableListView listView;
    DaijinStatisticsAdapter adapter;
    /**
     * Number of the last page loaded: 1 after a full refresh, incremented for each extra page, and
     * rolled back when that page fails.
     */
    int page;
    /**
     * Expected page length, passed to onLoadComplete together with each reply's row count.
     */
    int pageSize;
    /**
     * Every request sends this Daijin's id, so it must be set before any load runs.
     */
    Daijin daijin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daijin_statistics);

        // The caller must supply a Daijin under "daijin"; both load methods call getId on it.
        daijin = (Daijin) getIntent().getSerializableExtra("daijin");

        page = 1;
        pageSize = 20;
        totalView = (TextView) findViewById(R.id.dj_total);
        countView = (TextView) findViewById(R.id.dj_count);
        useView = (TextView) findViewById(R.id.dj_use);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dj_refresh);
        listView = (SExpandableListView) findViewById(R.id.dj_list);

        adapter = new DaijinStatisticsAdapter();
        listView.setAdapter(adapter);

        setTitleWithBack("活动流水");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStatistics();
            }
        });
        listView.setOnLoadListener(new SExpandableListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadNextPage();
            }
        });

        // Starts the first load through the posted runnable rather than by calling loadStatistics
        // directly.
        postRefresh();
    }

    @Override
    public void postRefresh() {

        postRunnable(new Runnable() {
            @Override
            public void run() {

                loadStatistics();
            }
        });
    }

    private void loadStatistics() {
        // Resetting here means the next loadNextPage asks for page 2.
        page = 1;
        pageSize = 20;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_zhuli_count");
        params.put("store_id", StoreManager.getStoreId());
        // This request carries no page parameter, and its reply is treated as page 1.
        params.put("daijin_id", daijin.getId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.getJSONObject("data");

                // 更新统计数据

                totalView.setText(data.getString("actliushui"));
                countView.setText(data.getString("actordernum"));
                useView.setText(data.getString("actlijin"));

                // 更新列表
                List<StatisticsGroup> groups = JSON.parseArray(data.getString("nextlist"), StatisticsGroup.class);
                // A null parse result, for example when nextlist is missing, only stops the load
                // footer and keeps the current rows. Otherwise the rows are replaced and the count
                // is reported.
                if (groups == null) {
                    listView.stopLoading();
                } else {

                    adapter.setItems(groups);
                    listView.onLoadComplete(pageSize, groups.size());
                }
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject json) {
                super.onFailure(failType, json);

                // Stops the load footer so the list is not left in a loading state after an error.
                listView.stopLoading();
            }

            @Override
            public void onFinish() {
                // Clears the swipe indicator whatever the outcome, since onStart set it.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadNextPage() {
        // The counter is advanced before the request so that the new number is sent; for example,
        // after a refresh it goes from 1 to 2.
        page++;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_count_load");
        params.put("store_id", StoreManager.getStoreId());
        params.put("daijin_id", daijin.getId());
        params.put("page", page);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.getJSONObject("data");

                // 更新列表
                List<StatisticsGroup> groups = JSON.parseArray(data.getString("nextlist"), StatisticsGroup.class);
                if (groups == null) {
                    listView.stopLoading();
                } else {

                    // Rows are appended rather than replaced, so earlier pages stay visible.
                    adapter.appendItems(groups);
                    listView.onLoadComplete(pageSize, groups.size());
                }
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject json) {
                super.onFailure(failType, json);
                // Undoes the increment so the retry asks for the same page again; a failed page 3
                // leaves page at 2, and the next attempt sends 3.
                page--;
                listView.stopLoading();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
