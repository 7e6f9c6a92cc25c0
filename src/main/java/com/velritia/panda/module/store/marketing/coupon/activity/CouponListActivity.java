/*
 * Lists the coupons issued under one Boost, 20 per page, in an SListView backed by CouponAdapter.
 * The Boost comes from the "boost" intent extra, and the "status" extra (default 1) picks the
 * title; a value of 2 also adds a status filter to each request. onCreate reads the intent before
 * initViews, because initViews attaches the adapter, and both run before postRefresh. The initial
 * load and each pull reload page 1 and replace the list; reaching the end loads the next page and
 * appends it. Both loaders share the page field.
 */
package com.velritia.panda.module.store.marketing.coupon.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.Boost;
import com.velritia.panda.dao.entity.store.Coupon;
import com.selvania.slistview.SListView;

import java.util.List;

import ui.marketing.records.CouponAdapter;
import store.StoreManager;

public class CouponListActivity extends BaseActivity {

    private Boost boost;
    /**
     * Sent to the server only when it equals 2; with any other value the request carries no status
     * filter.
     */
    private int status;
    /**
     * The 1-based page most recently requested. loadFirstPage resets it and loadNextPage advances
     * it.
     */
    private int page;

    private CouponAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private SListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);

        if (getIntent().getIntExtra("status", 1) == 2) {
            setTitleWithBack("礼金使用列表");
        } else {
            setTitleWithBack("礼金领取列表");
        }

        loadIntentData();
        initViews();
        postRefresh();
    }

    /**
     * 加载传入数据
     */
    private void loadIntentData() {
        boost = (Boost) getIntent().getSerializableExtra("boost");
        status = getIntent().getIntExtra("status", 1);
        // The adapter is built here because it needs status, and initViews attaches it right
        // after.
        adapter = new CouponAdapter(status);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.coupon_refresh);
        listView = (SListView) findViewById(R.id.coupon_list);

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
                // The spinner is set by hand because SwipeRefreshLayout calls onRefresh only for
                // the user's pull gesture, not for this programmatic refresh.
                refreshLayout.setRefreshing(true);
                loadFirstPage();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadFirstPage() {
        // Resetting to 1 means the next loadNextPage asks for page 2.
        page = 1;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_lijin_list");
        params.put("store_id", StoreManager.getStoreId());
        // boost.getId() is read on every request, so the "boost" extra must be present.
        params.put("boost_id", boost.getId());
        if (status == 2) {
            params.put("status", status);
        }
        params.put("currpage", page);

        getFallbackHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonResult) {
                List<Coupon> coupons = JSON.parseArray(jsonResult.getString("data"), Coupon.class);
                // Replaces the adapter's contents, which discards any pages appended earlier.
                adapter.setCoupons(coupons);

                // Reports the fixed page size of 20 together with the number of coupons received.
                listView.onLoadComplete(20, coupons.size());
            }

            @Override
            public void onFailure(FailType failType, JSONObject jsonResult) {
                // On a failed first page the adapter keeps its old rows and page stays at 1.
                listView.stopLoading();
            }

            @Override
            public void onFinish() {
                // Clears the spinner after either outcome; loadNextPage never turns it on.
                refreshLayout.setRefreshing(false);
            }
        }.setShowErrorToast(false));
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // page is advanced before the request is sent, and requestedPage records that value so the
        // failure handler can tell whether page has moved since.
        page++;
        final int requestedPage = page;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_lijin_list");
        params.put("store_id", StoreManager.getStoreId());
        params.put("boost_id", boost.getId());
        if (status == 2) {
            params.put("status", status);
        }
        params.put("currpage", page);

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonResult) {
                List<Coupon> coupons = JSON.parseArray(jsonResult.getString("data"), Coupon.class);
                // Adds the new page to the end of the rows already shown.
                adapter.appendCoupons(coupons);

                listView.onLoadComplete(20, coupons.size());
            }

            @Override
            public void onFailure(FailType failType, JSONObject jsonResult) {
                // Rolls back only if page still holds this request's number. Example: page goes
                // from 1 to 2, the request fails, and page returns to 1, so the next scroll asks
                // for page 2 again. If a pull refresh has reset page to 1 in the meantime, the
                // check fails and the reset value is kept.
                if (page == requestedPage) {
                    page--;
                }
                listView.stopLoading();
            }

            @Override
            public void onFinish() {

            }
        }.setShowErrorToast(false));
    }
}
