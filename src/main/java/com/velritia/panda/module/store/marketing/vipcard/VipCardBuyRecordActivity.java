/*
 * Lists the store's card-purchase records in pages, with pull-to-refresh and load-more. Both
 * gestures go through loadRecords: a refresh resets to page 1 with a page size of 20 and replaces
 * the adapter's data, while a load-more increments the page and appends. The response's data
 * object supplies the total count shown at the top and a list parsed into VipCardBuyDetail rows.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.dao.entity.store.VipCardBuyDetail;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import java.text.MessageFormat;
import java.util.List;

/**
 * 会员卡-购卡记录
 */
public class VipCardBuyRecordActivity extends BaseActivity {

    @BindView(R.id.vcbr_count)
    TextView vcbrCount;
    @BindView(R.id.vcbr_refresh)
    SwipeRefreshLayout vcbrRefresh;
    @BindView(R.id.vcbr_list)
    EZRecyclerView vcbrList;

    private VipCardBuyRecordAdapter adapter;
    private VipCardApi request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_buy_record);
        ButterKnife.bind(this);

        setTitleWithBack("购卡记录");

        // The adapter is given the same page size of 20 that loadRecords requests.
        adapter = new VipCardBuyRecordAdapter(vcbrList, 20);
        request = new VipCardApi(this);

        vcbrList.setLayoutManager(new LinearLayoutManager(this));
        vcbrList.setAdapter(adapter);

        vcbrRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
        vcbrList.setOnLoadListener(new EZRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadRecords(false);
            }
        });

        // The first load is a refresh, which also sets pageSize before any load-more can use it.
        postRefresh();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadRecords(true);
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        adapter.setData(null);
    }

    /**
     * page holds the last page requested; pageSize stays 0 until the first refresh sets it.
     */
    private int page;
    private int pageSize;

    private void loadRecords(final boolean refresh) {
        if (refresh) {
            page = 1;
            pageSize = 20;
        } else {
            // A load-more only advances the page. For example, after a refresh (page 1), two
            // load-mores request pages 2 and 3.
            page++;
        }
        request.loadBuyCardRecords(page, pageSize, new LoadingRespHandler(this, refresh, true) {
            @Override
            public void onStart() {
                // Only a refresh shows the swipe spinner; a load-more leaves it alone.
                if (refresh)
                    vcbrRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject resp) {
                super.onSuccess(resp);
                JSONObject data = resp.getJSONObject("data");
                vcbrCount.setText(MessageFormat.format("共 {0} 条记录", data.getString("total_num")));
                // The list arrives as a JSON string inside data and is parsed with fastjson into
                // VipCardBuyDetail objects.
                List<VipCardBuyDetail> list = JSON.parseArray(data.getString("list"), VipCardBuyDetail.class);
                if (refresh) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onFinish() {
                if (refresh)
                    vcbrRefresh.setRefreshing(false);
            }
        });
    }
}
