/*
 * Shows one Hongbao passed in the Intent under "hongbao" and a paged list of the HbHelper entries
 * linked to it. onCreate reads the extra and fills the fixed detail views from it. It then posts a
 * runnable that builds the list: a spacer header sized from hd_head's measured height plus 10dp,
 * which forwards its touches to that view, and an inflated header above the rows. Pages come from
 * get_zhuli_load with the hb_id and a page number. That number is shared by loadFirstPage, which
 * resets it to 0, and loadNextPage, which advances it and rolls it back on failure.
 */
package com.velritia.panda.module.store.marketing.daijin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.HbHelper;
import com.velritia.panda.dao.entity.store.Hongbao;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.selvania.slistview.SListView;

import store.StoreManager;

import java.util.List;

import ui.marketing.rewards.HbHelperAdapter;

public class HongbaoDetailActivity extends BaseActivity {

    private Hongbao hongbao;
    private SwipeRefreshLayout refreshLayout;
    private SListView listView;
    private HbHelperAdapter adapter;
    /**
     * Zero-based page index sent to get_zhuli_load; it is 0 after a first-page load.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hongbao_detail);

        setTitleWithBack("礼金领取详情");

        // Must run before bindViews and before any load, because both dereference the hongbao read
        // here.
        loadHongbao();

        bindViews();

        postRefresh();
    }

    private void loadHongbao() {
        hongbao = (Hongbao) getIntent().getSerializableExtra("hongbao");
    }

    private void bindViews() {

        TextView amount = (TextView) findViewById(R.id.hongbao_amount);
        ImageView avatar = (ImageView) findViewById(R.id.hongbao_avatar);
        TextView nickName = (TextView) findViewById(R.id.hongbao_nickname);
        TextView time = (TextView) findViewById(R.id.hongbao_time);
        TextView useTime = (TextView) findViewById(R.id.hongbao_use_time);
        TextView status = (TextView) findViewById(R.id.hongbao_status);
        Button trade = (Button) findViewById(R.id.hongbao_detail);

        // Hidden by default; only status 2 makes it visible further down.
        trade.setVisibility(View.GONE);

        // 设置初始数据
        amount.setText(StringUtils.formatFloat(hongbao.getSum_money()));
        // An empty head_img falls back to the bundled male avatar instead of loading an image.
        if (TextUtils.isEmpty(hongbao.getHead_img())) {
            avatar.setImageResource(R.drawable.avatar_male);
        } else {
            ImageLoadHelper.displayImageIfChanged(hongbao.getHead_img(), avatar);
        }
        nickName.setText(hongbao.getNick_name());
        // cdate is multiplied by 1000L, treating it as seconds and turning it into milliseconds.
        // The long literal keeps the product from overflowing int: 1,700,000,000 × 1000 exceeds
        // Integer.MAX_VALUE.
        time.setText(DateUtils.formatSmartTime(hongbao.getCdate() * 1000L));

        // Status 1 hides the use-time row, and status 2 shows it with utime converted the same
        // way. Any other status leaves the row as the layout defines it.
        if (hongbao.getStatus() == 1) {
            findViewById(R.id.hongbao_use_time_lyt).setVisibility(View.GONE);
        } else if (hongbao.getStatus() == 2) {
            findViewById(R.id.hongbao_use_time_lyt).setVisibility(View.VISIBLE);
            useTime.setText(DateUtils.formatSmartTime(hongbao.getUtime() * 1000L));
        }
        // statusText turns 1 and 2 into readable labels and any other value into an unknown-status
        // label.
        status.setText(statusText(hongbao.getStatus()));

        // 只有已使用时显示交易详情
        if (hongbao.getStatus() == 1) {
            trade.setVisibility(View.GONE);
        } else if (hongbao.getStatus() == 2) {
            trade.setVisibility(View.VISIBLE);
            trade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HongbaoDetailActivity.this, TransactionDetailActivity.class);
                    // Both extras are passed as strings, built with String.valueOf from the order
                    // id and the store's search id.
                    intent.putExtra("id", String.valueOf(hongbao.getOrder_id()));
                    intent.putExtra("search_id", String.valueOf(StoreManager.getSearchId()));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void postRefresh() {
        // listView, refreshLayout and adapter are assigned only inside this runnable, so they stay
        // null until it has run; both load methods use them.
        postRunnable(new Runnable() {
            @SuppressLint("InflateParams")
            @Override
            public void run() {
                // 创建头部视图
                final View headView = findViewById(R.id.hd_head);
                FrameLayout spaceView = new FrameLayout(HongbaoDetailActivity.this);
                // Height is hd_head's measured height plus 10dp converted to pixels; for example,
                // 200 px measured at density 3.0 gives 200 + 30 = 230 px.
                spaceView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (headView.getMeasuredHeight() + getResources().getDisplayMetrics().density * 10)));

                // 绑定视图
                refreshLayout = (SwipeRefreshLayout) findViewById(R.id.hd_refresh);
                // Touches on the spacer are dispatched to headView and reported as consumed, so
                // gestures in the spacer's area go to the head view instead of the list.
                spaceView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        headView.dispatchTouchEvent(event);
                        return true;
                    }
                });
                listView = (SListView) findViewById(R.id.hd_list);
                // Header order is the spacer first, then the inflated head_hb_help_list view, with
                // the adapter rows after both.
                listView.addHeaderView(spaceView);
                LayoutInflater inflater = LayoutInflater.from(HongbaoDetailActivity.this);
                listView.addHeaderView(inflater.inflate(R.layout.head_hb_help_list, null));

                // 设置数据
                listView.setAdapter(adapter = new HbHelperAdapter());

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

                // The indicator is turned on by hand because this first load is not started by a
                // swipe; onFinish turns it off.
                refreshLayout.setRefreshing(true);
                loadFirstPage();
            }
        });
    }

    private void loadFirstPage() {
        // Pages are zero-based for this request, so a refresh always asks for page 0.
        page = 0;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_zhuli_load");
        params.put("store_id", StoreManager.getStoreId());
        params.put("hb_id", hongbao.getId());
        params.put("page", page);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                // data is parsed directly as an HbHelper array; a null result is reported to the
                // list as 0 rows.
                List<HbHelper> helpers = JSON.parseArray(json.getString("data"), HbHelper.class);
                adapter.setHelpers(helpers);

                // 20 is the page size that is compared with the number of rows returned.
                listView.onLoadComplete(20, helpers == null ? 0 : helpers.size());
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject json) {

                // Stops the load footer after an error; the current rows are kept.
                listView.stopLoading();
            }

            @Override
            public void onFinish() {

                // Clears the refresh indicator on both success and failure.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadNextPage() {
        // Advanced before sending, so the first call after a refresh requests page 1.
        page++;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_zhuli_load");
        params.put("store_id", StoreManager.getStoreId());
        params.put("hb_id", hongbao.getId());
        params.put("page", page);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                List<HbHelper> helpers = JSON.parseArray(json.getString("data"), HbHelper.class);
                adapter.appendHelpers(helpers);

                listView.onLoadComplete(20, helpers == null ? 0 : helpers.size());
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject json) {
                // Rolls back the increment so the retry requests the same page again.
                page--;
                listView.stopLoading();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Maps 1 to the not-used label and 2 to the used label; any other value, including 0, gets the
     * unknown-status label.
     */
    private String statusText(int status) {

        switch (status) {
            case 1: {

                return "未使用";
            }
            case 2: {

                return "已使用";
            }
            default: {

                return "未知状态";
            }
        }
    }
}
