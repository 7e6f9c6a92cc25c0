/*
 * Lets the user pick one store from a list fetched from the server and hands the choice back to
 * the caller as an activity result. onCreate binds the views, wires pull-to-refresh in initView,
 * then initList attaches the adapter and queues the first load. The first load and every swipe
 * both call loadStoreList, which shows the refresh spinner around a signed request and replaces
 * the adapter's data on success. Tapping a row returns that store's name and id as strings with
 * RESULT_OK and closes the screen.
 */
package com.velritia.panda.module.store.cash.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.store.cash.adapter.StoreSelectAdapter;

public class ChooseStoreActivity extends BaseActivity {

    private static final String TAG = "ChooseStoreActivity";
    @BindView(R.id.store_list_listview)
    ListView cashListView;

    @BindView(R.id.store_list_swaplayout)
    SwipeRefreshLayout swapLayout;

    /**
     * Holds the store rows; it is created in initList and refilled by each successful load, and
     * its items are what onItemClickListener reads back through the list view.
     */
    private StoreSelectAdapter storeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_store);
        // Binding has to come before initView and initList, because both use cashListView and
        // swapLayout.
        ButterKnife.bind(this);
        initView();
        initList();
    }

    private void initList() {
        storeAdapter = new StoreSelectAdapter();
        cashListView.setAdapter(storeAdapter);
        // The first load goes through postRunnable instead of a direct call; later reloads come
        // from pull-to-refresh through the same method.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                loadStoreList();
            }
        });

    }

    private void initView() {
        setTitleWithBack("选择店铺");
        swapLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStoreList();
            }
        });
    }

    private void loadStoreList() {
        MRequestParams params = new MRequestParams();
        // The api type selects the server action; no other parameters are sent, and the request is
        // signed.
        params.putApiType("get_storemain_list");
        getHttpClient().postSigned(ChooseStoreActivity.this.getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                // The spinner is turned on here rather than by the swipe gesture, so it also shows
                // during the first load, and onFinish turns it off.
                swapLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject resp) {
                Logger.logDebug(TAG, "storeList onSuccess ...");
                JSONObject data = resp.getJSONObject("data");

                // A missing data object or an empty store_list string returns early and leaves the
                // rows already shown; the spinner still stops in onFinish.
                if (data == null) {
                    return;
                }
                String storeStr = data.getString("store_list");
                if (TextUtils.isEmpty(storeStr)) {
                    return;
                }
                // store_list arrives as a JSON array string and is parsed into Store objects that
                // replace the adapter's data.
                storeAdapter.setData(JSONObject.parseArray(storeStr, Store.class));
            }

            @Override
            public void onFinish() {
                swapLayout.setRefreshing(false);
            }
        });
    }
    
    @OnItemClick(R.id.store_list_listview)
    void onItemClickListener(int position) {
        // Any exception here, such as a failed cast or a null row, is only logged, and the screen
        // stays open.
        try {
            Store store = (Store) cashListView.getItemAtPosition(position);
            Intent data = new Intent();
            data.putExtra("store_name", store.getStore_name());
            // The id is appended to an empty string so the caller receives it as a String extra,
            // like store_name; for example, id 42 becomes "42".
            data.putExtra("store_id", store.getId()+"");
            setResult(Activity.RESULT_OK, data);
            finish();
        } catch (Exception e) {
            Logger.logNotice(TAG, e.getLocalizedMessage());
        }
    }
}
