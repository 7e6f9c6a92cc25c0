/*
 * Shows a paged list of VIP card service fee payments together with a total count. Pull-to-refresh
 * loads page 0, and the list's own load callback asks for later pages. Both paths call
 * loadRecords, which sends the page number and page size, then replaces or appends the adapter's
 * rows and reports the page size and the received count back to the list.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.VipCardServeOrder;
import com.selvania.slistview.SListView;

import java.util.List;
import java.util.Locale;

public class VipCardPayRecordActivity extends BaseActivity {

    @BindView(R.id.vcpr_data_count)
    TextView vcprDataCount;
    @BindView(R.id.vcpr_list)
    SListView vcprList;
    @BindView(R.id.vcpr_refresh)
    SwipeRefreshLayout vcprRefresh;

    VipCardPayRecordAdapter adapter;
    /**
     * Zero-based index of the last requested page; pageSize stays 0 until the first refresh, which
     * onCreate performs at once.
     */
    int page;
    int pageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_pay_record);
        ButterKnife.bind(this);
        setTitleWithBack("会员卡服务费支付记录");

        initData();
        initViews();

        // Loads page 0 right away, which is also the step that sets pageSize before any load-more.
        postRefresh();
    }

    private void initData() {
        adapter = new VipCardPayRecordAdapter();
    }

    private void initViews() {
        vcprList.setAdapter(adapter);
        // The list's load callback requests the next page, while a swipe refresh starts over at
        // page 0.
        vcprList.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadRecords(false);
            }
        });
        vcprRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(true);
            }
        });
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadRecords(true);
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // Also clears the rows so no earlier page stays visible under the empty state.
        adapter.clear();
    }

    private void loadRecords(final boolean refresh) {
        // A refresh sets page to 0 and pageSize to 20; otherwise page goes up by one, for example
        // from 0 to 1 for the second page.
        if (refresh) {
            page = 0;
            pageSize = 20;
        } else {
            page++;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("get_card_service_log_list");
        params.put("page", page);
        params.put("page_size", pageSize);
        getFallbackHttpClient().postSigned(this, params, new LoadingRespHandler(this, true, true) {
            @Override
            public void onStart() {
                // Shows the swipe spinner for every request, including load-more, and onFinish
                // hides it again.
                vcprRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                JSONObject data = json.getJSONObject("data");
                // sum is the total record count across all pages: zero hides the counter line, and
                // any other value shows it with that number, for example 45.
                int sum = data.getIntValue("sum");
                if (sum == 0) {
                    vcprDataCount.setVisibility(View.GONE);
                } else {
                    vcprDataCount.setVisibility(View.VISIBLE);
                }
                vcprDataCount.setText(String.format(Locale.CHINA, "总共 %d 条记录", sum));
                // The records sit in a nested data field inside data and are parsed as a JSON
                // array of VipCardServeOrder.
                List<VipCardServeOrder> orders = JSON.parseArray(data.getString("data"), VipCardServeOrder.class);
                if (refresh) {
                    adapter.setData(orders);
                } else {
                    adapter.addData(orders);
                }
                // Passes the requested size and the received count, using 0 when parsing gives
                // null; for example, a last page of seven passes 20 and 7.
                vcprList.onLoadComplete(pageSize, orders != null ? orders.size() : 0);
            }

            @Override
            public void onFinish() {
                vcprRefresh.setRefreshing(false);
            }
        });
    }
}
