/*
 * Lists withdrawal records page by page. The initial postRefresh, pull-to-refresh and the list's
 * load-more callback all go through loadList. loadList sets page and posts a signed get_pay_list
 * request with currpage and size. On success, count_rs fills the count header, and txpay_rs is
 * parsed into CashOut items that either replace the adapter's data on refresh or extend it on
 * load-more. On failure, a load-more rolls page back so the next attempt asks for the same page.
 */
package com.velritia.panda.module.common.cash.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.CashOut;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.adapter.CashOutAdapter;
import com.selvania.slistview.SListView;

import java.util.List;

/**
 * 提现明细
 */
public class CashOutListActivity extends BaseActivity {
    @BindView(R.id.col_count)
    TextView mTVCount;
    @BindView(R.id.col_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.col_list)
    SListView mListView;

    private UserSession userManager;

    private CashOutAdapter adapter;
    /**
     * 1-based page number sent as currpage; loadList updates it before each request.
     */
    private int page = 1;
    /**
     * Sent as size, and also given to onLoadComplete together with the number of items received.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_list);
        ButterKnife.bind(this);
        setTitleWithBack("提现明细");
        userManager = UserSession.currentSession();

        adapter = new CashOutAdapter();
        // The header shows 0 until the first response arrives.
        mTVCount.setText(StringUtils.toRedSpannable(0));
        mListView.setAdapter(adapter);

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList(true);
            }
        });

        // 加载更多
        mListView.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadList(false);
            }
        });

        // Queues the first load rather than running it inline in onCreate.
        postRefresh();
    }

    @Override
    public void postRefresh() {
        // Every call ends in loadList(true), so the list restarts from page 1.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                loadList(true);
            }
        });
    }

    @Override
    public void postEmpty() {
        // Empties only the adapter; the count header and page keep their current state.
        adapter.clear();
    }

    /**
     * 加载提现明细
     */
    private void loadList(final boolean refresh) {
        // Refresh resets to page 1, while load-more advances; e.g. after pages 1 and 2 the next
        // load-more asks for page 3.
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("get_pay_list");
        params.put("currpage", page);
        params.put("size", pageSize);

        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this, refresh, true) {
            @Override
            public void onStart() {
                // Pull To Refresh
                if (refresh) mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                JSONObject jsonObject = response.getJSONObject("data");
                mTVCount.setText(StringUtils.toRedSpannable(jsonObject.getString("count_rs")));
                // A null list counts as 0 items when reported to onLoadComplete, and it hides the
                // header on refresh.
                List<CashOut> list = JSONObject.parseArray(jsonObject.getString("txpay_rs"), CashOut.class);
                if (refresh) {
                    adapter.setData(list);
                    // An empty or null first page hides the count header, and any other first page
                    // shows it.
                    if (list == null || list.isEmpty()) {
                        mTVCount.setVisibility(View.GONE);
                    } else {
                        mTVCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter.addData(list);
                }
                // Load More
                mListView.onLoadComplete(pageSize, list != null ? list.size() : 0);
            }

            @Override
            public void onFailure(MRespHandler.FailType type, JSONObject response) {
                super.onFailure(type, response);
                // Stops the list's loading state whichever kind of request failed.
                mListView.stopLoading();
                if (refresh) {
                    mTVCount.setVisibility(View.GONE);
                } else {
                    // Undoes the increment made in loadList so the page is requested again next
                    // time.
                    page -= 1;
                }
            }

            @Override
            public void onFinish() {
                // Pull To Refresh
                if (refresh) mRefreshLayout.setRefreshing(false);
            }
        });
    }
}
