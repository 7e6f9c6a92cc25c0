/*
 * Lets a cashier choose a store from a list fetched from the server. Creation reads the boolean
 * "init" extra into the adapter, shows the content layout and posts a load of the store list
 * through the fallback HTTP client. A successful response copies each store's store_id into its id
 * and fills the adapter, and the title is shown only when the list is not empty. A failure of the
 * RESPONSE type swaps in the empty view and logs the cashier out of any selected store.
 */
package com.velritia.panda.module.cashier.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.cashier.user.adapter.StorePickAdapter;

import cashier.session.ClerkUser;

import java.util.List;

/**
 * 店铺选择界面
 */
public class StorePickActivity extends BaseActivity {

    private StorePickAdapter adapter;
    private View titleView;
    private View contentLayout;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pick);
        setTitleWithBack("选择交易门店");
        initAdapter();
        initViews();
        postRefresh();
    }

    private void initAdapter() {
        // Without the extra this is false; UserCompleteActivity passes true when a new cashier has
        // several stores.
        boolean init = getIntent().getBooleanExtra("init", false);
        adapter = new StorePickAdapter(init);
    }

    private void initViews() {
        titleView = findViewById(R.id.cs_title);
        emptyView = findViewById(R.id.cs_empty);
        contentLayout = findViewById(R.id.cs_layout);
        // The screen starts with content visible and the empty view hidden; only a response
        // failure swaps them.
        contentLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.cs_list);
        listView.setAdapter(adapter);
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        postRunnable(new Runnable() {
            @Override
            public void run() {
                loadStores();
            }
        });
    }

    @Override
    public void postEmpty() {
        // After the base empty state is shown, the title is hidden and the list is cleared.
        super.postEmpty();
        titleView.setVisibility(View.GONE);
        adapter.clear();
    }

    private void loadStores() {
        MRequestParams params = new MRequestParams();
        params.putApiType("store_list");
        // The cashier id is sent in its encrypted form from ClerkUser.
        params.put("cashier_id", ClerkUser.getEncryptCashierId());
        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this, true, true) {

            @Override
            public void onStart() {
                // onStart and onFinish replace the base handler's versions without calling super
                // and drive the loading indicator themselves.
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                List<Store> stores = JSON.parseArray(response.getString("data"), Store.class);
                if (stores != null) {
                    for (Store store : stores) {
                        // Each store's id is set from store_id, so code that reads getId sees the
                        // server's store id.
                        store.setId(store.getStore_id());
                    }
                }
                // For a null or empty list the title's visibility is left as it was.
                if (stores != null && !stores.isEmpty()) {
                    titleView.setVisibility(View.VISIBLE);
                }
                adapter.setStores(stores);
            }

            @Override
            public void onFailure(FailType type, JSONObject response) {
                super.onFailure(type, response);
                // Only RESPONSE failures change the layout here; other failure types get only the
                // base handler's handling.
                if (type == MRespHandler.FailType.RESPONSE) {
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    getStatusLayer().showEmpty();
                    // logoutStore runs only when a store is currently selected.
                    if (ClerkUser.getInstance().getStore()!=null) {
                        ClerkUser.getInstance().logoutStore();
                    }
                }

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }

}
