/*
 * Shows a paged list of vip card orders from the server, either for the whole store or, when a
 * VipCardUser arrives in the intent, only for that user's phone. onCreate wires a
 * SmartRefreshLayout whose pull-to-refresh and load-more callbacks both go through loadRecords.
 * postRefresh starts the first load by calling autoRefresh. loadRecords keeps the page index in a
 * field, so a refresh resets it to 0 and each load-more moves it on by one. The record type, title
 * and detail screen come from three protected hooks, so a subclass can reuse the whole flow by
 * overriding them.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.VipCardOrder;
import com.velritia.panda.dao.entity.store.VipCardUser;
import com.velritia.panda.module.common.user.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 会员卡充值记录(全部会员或某一会员)
 */
public class VipCardRechargeRecordActivity extends BaseActivity {

    @BindView(R.id.sb)
    RelativeLayout sb;
    @BindView(R.id.sbe)
    RelativeLayout sbe;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as page_size on every request, so each page asks the server for at most 20 records.
     */
    private static final int PAGE_SIZE = 20;

    private VipCardOrderAdapter adapter;
    private VipCardUser user;
    /**
     * Zero-based index of the page last requested; loadRecords sets it before building the
     * request.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_open_record);
        ButterKnife.bind(this);
        setTitleWithBack(getRecordTitle());

        // Null when the intent has no vip_card_user extra; loadRecords then leaves out the phone
        // filter and asks for records of the whole store.
        user = (VipCardUser) getIntent().getSerializableExtra("vip_card_user");
        adapter = new VipCardOrderAdapter();
        // The adapter takes the class returned by getDetailScreen, so a subclass that overrides
        // that hook also changes what the adapter receives.
        adapter.detailScreen = getDetailScreen();
        sb.setVisibility(View.GONE);
        sbe.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                loadRecords(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadRecords(true);
            }
        });
        // Starts the first load through the refresh listener, so the initial request is a refresh
        // with page 0.
        postRefresh();
    }

    /**
     * 记录类型: 1 开卡, 2 充值, 3 消费
     */
    protected int getRecordType() {
        // Sent as the type parameter of the request; subclasses return another value from the list
        // above to load other records with the same screen.
        return 2;
    }

    protected String getRecordTitle() {
        return "充值记录";
    }

    protected Class<?> getDetailScreen() {
        return VipCardRechargeDetailActivity.class;
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        refreshLayout.autoRefresh();
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        adapter.clearOrders();
    }

    private void loadRecords(final boolean refresh) {
        // Example: after a refresh (page 0) and two load-mores, page is 2; the next
        // pull-to-refresh sets it back to 0.
        page = refresh ? 0 : page + 1;
        MRequestParams params = new MRequestParams();
        // The API type stays the same whatever getRecordType returns; only the type value below
        // changes which records come back.
        params.putApiType("open_member_record");
        params.put("type", getRecordType());
        params.put("store_id", UserSession.getStoreId());
        params.put("page", page);
        params.put("page_size", PAGE_SIZE);
        // Adds the phone filter only when a single member was passed in.
        if (user != null) {
            params.put("phone", user.getPhone());
        }
        getFallbackHttpClient().postSigned(this, params, new LoadingRespHandler(this, true, refresh) {
            // Empty override, so the handler's own start behaviour does not run for this request.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                JSONObject data = json.getJSONObject("data");
                // A response without a data object leaves the current list as it is.
                if (data == null) {
                    return;
                }
                List<VipCardOrder> orders = JSON.parseArray(data.getString("list"), VipCardOrder.class);
                // A refresh replaces the whole list with page 0; a load-more adds the new page
                // after the rows already shown.
                if (refresh) {
                    adapter.setOrders(orders);
                } else {
                    adapter.appendOrders(orders);
                }
            }

            @Override
            public void onFinish() {
                // Stops the indicator that started this request, picked by the same refresh flag
                // that chose the page.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
