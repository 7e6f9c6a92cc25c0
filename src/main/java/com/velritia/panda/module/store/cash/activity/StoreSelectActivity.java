/*
 * Shows the store list fetched from the server and lets the user switch the current store, either
 * by tapping a row or by picking one in StoreSearchActivity. onCreate binds views, sets the title
 * bar and pull-to-refresh, then reads the current store from StoreManager and posts the first
 * request. requestStoreList sends "get_storemain_list", parses data.store_list into Store objects
 * for the adapter and switches the status layer between content and empty. selectStore calls
 * StoreManager only when a different id is picked, and either way it finishes the activity.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.store.cash.adapter.StoreSelectAdapter;

import java.io.Serializable;
import java.util.List;

import store.StoreManager;

public class StoreSelectActivity extends BaseActivity {
    private static final String TAG = "StoreSelectActivity";
    @BindView(R.id.sb_text)
    TextView mETText;
    @BindView(R.id.ss_listview)
    ListView mListView;
    @BindView(R.id.ss_swaplayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Snapshot of StoreManager's store taken in initData; used only to detect when the store that
     * is already current is picked again.
     */
    private Store currentStore;
    private StoreSelectAdapter adapter;

    @OnClick(R.id.sb)
    void search() {
        Intent intent = new Intent(this, StoreSearchActivity.class);
        // Passes the adapter's whole current list, which StoreSearchActivity casts back to
        // ArrayList<Store>.
        intent.putExtra("stores", (Serializable)adapter.getData());
        // Request code 241 must match the check in onActivityResult.
        startActivityForResult(intent, 241);
    }

    @OnItemClick(R.id.ss_listview)
    void onItemClickListener(int position) {
        // Exceptions from the row lookup or the switch are logged, not rethrown, so a failing row
        // leaves this screen open.
        try {
            Store store = (Store)mListView.getItemAtPosition(position);
            selectStore(store);
        } catch (Exception e) {
            Logger.logNotice("StoreSelectActivity", e.getLocalizedMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_select);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, 241 from search() and 1 from StoreSearchActivity.onItemClickList;
        // cancelling there sets no result, so this branch is skipped and this screen stays open.
        if ((requestCode == 241) && (resultCode == 1)) {
            Store store = (Store)data.getSerializableExtra("store");
            selectStore(store);
        }
    }

    private void selectStore(Store store) {
        // Example: current id 7 and picked id 7 only closes the screen; picked id 9 tells
        // StoreManager first, then closes.
        if (currentStore != null && store.getId() == currentStore.getId()) {
            finish();
            return;
        }
        StoreManager.getInstance().selectStore(store);
        finish();
    }

    private void initData() {
        currentStore = StoreManager.getInstance().getStore();
        adapter = new StoreSelectAdapter();
        mListView.setAdapter(adapter);
        // The first load goes through postRefresh, so it runs from a posted runnable rather than
        // inline in onCreate.
        postRefresh();
    }

    /**
     * Overrides the base refresh hook so every refresh fetches the store list, deferred through
     * postRunnable instead of run synchronously.
     */
    @Override
    public void postRefresh() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                requestStoreList();
            }
        });
    }

    private void initViews() {
        setTitleWithRightText("切换门店", "管理门店", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CStoreManagerActivity.class);
                startActivity(intent);
            }
        });
        // The search bar is a plain TextView showing placeholder text; tapping R.id.sb opens the
        // editable field in StoreSearchActivity.
        mETText.setText("请输入店铺名称");
        // Pull-to-refresh calls requestStoreList directly, without the post used by postRefresh.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestStoreList();
            }
        });
    }

    private void requestStoreList() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_storemain_list");
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                // The indicator is switched on here, so the posted first load shows it too;
                // onFinish switches it off.
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // A missing data object and an empty store_list both count as empty; the adapter
                // keeps its previous rows in either case.
                if (data.getJSONObject("data") == null) {
                    getStatusLayer().showEmpty();
                    return;
                }
                String json = data.getJSONObject("data").getString("store_list");
                if (TextUtils.isEmpty(json)) {
                    getStatusLayer().showEmpty();
                    return;
                }
                getStatusLayer().showContent();
                // getString yields the store_list value as JSON text, and parseArray turns it into
                // a List<Store> that replaces the adapter's data.
                List<Store> storeList = com.alibaba.fastjson.JSON.parseArray(json, Store.class);
                adapter.setData(storeList);
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject error) {
                // Every failure type shows the empty state; rows loaded earlier are not cleared
                // from the adapter.
                getStatusLayer().showEmpty();
            }

            @Override
            public void onFinish() {
                // Stops the indicator started in onStart.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }
}
