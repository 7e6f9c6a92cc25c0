/*
 * Shows a paged list of withdrawal messages fetched with the get_clearing_msg API.
 * Pull-to-refresh, the first view creation, and two EventBus events all lead to loadPage(true),
 * which restarts at page 1. Reaching the end of the list calls loadPage(false) for the next page.
 * Each response goes to showPage, which replaces or appends adapter rows, and the page and
 * pageSize fields carry the paging position from one call to the next.
 */
package com.velritia.panda.module.common.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.CashMsg;
import com.velritia.panda.module.common.event.CashOutMsgEvent;
import com.velritia.panda.module.common.event.StoreEvent;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import de.greenrobot.event.EventBus;

import ui.fragment.BaseFragment;

import java.util.List;

/**
 * 功能：提现信息
 */
public class WithdrawalMessageFragment extends BaseFragment {

    @BindView(R.id.wm_rv)
    EZRecyclerView wmRv;
    @BindView(R.id.wm_refresh)
    SwipeRefreshLayout wmRefresh;
    Unbinder unbinder;

    /**
     * Page number of the last request: 1 after a refresh, then one higher for each load-more.
     */
    int page;
    /**
     * Set to 20 on every refresh and sent as the request size; showPage also hands it to the
     * list's load-finished checks.
     */
    int pageSize;

    WithdrawalMessageAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_withdrawal_message, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Paired with the unregister in onDestroyView, so the onEvent handlers fire only while the
        // view exists.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new WithdrawalMessageAdapter();
        wmRv.setLayoutManager(new LinearLayoutManager(getContext()));
        wmRv.setAdapter(adapter);
        wmRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }
        });
        wmRv.setOnLoadListener(new EZRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadPage(false);
            }
        });

        postRefresh();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();

        loadPage(true);
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        adapter.setData(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 0 of a StoreEvent reloads from page 1; other types are ignored.
     */
    public void onEvent(StoreEvent event) {
        switch (event.getEventType()) {
            case 0:
                postRefresh();
                break;
        }
    }

    /**
     * PushMessageHandler posts CashOutMsgEvent(1) when a notification-type push arrives, so such a
     * push reloads this list from page 1.
     */
    public void onEvent(CashOutMsgEvent event) {
        switch (event.getEventType()) {
            case 1:
                postRefresh();
                break;
        }
    }

    /**
     * Example: a refresh requests page 1, and two later load-mores request pages 2 and 3, each of
     * 20 items. The counter is raised before the request is sent.
     */
    private void loadPage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            pageSize = 20;
        } else {
            page++;
        }

        MRequestParams params = new MRequestParams();
        params.putApiType("get_clearing_msg");
        params.put("currpage", page);
        params.put("size", pageSize);

        // The callbacks toggle the swipe spinner for both refresh and load-more; isRefresh is
        // captured so the response knows whether to replace or append.
        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this, true, isRefresh) {
            @Override
            public void onStart() {
                wmRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject responseBody) {
                super.onSuccess(responseBody);
                showPage(isRefresh, responseBody);
            }

            @Override
            public void onFinish() {
                wmRefresh.setRefreshing(false);
            }
        });
    }

    private void showPage(boolean isRefresh, JSONObject responseBody) {
        JSONObject data = responseBody.getJSONObject("data");
        // Without a data object the list is told that zero items arrived, and the adapter keeps
        // its rows.
        if (data == null) {
            wmRv.checkLoadFinished(pageSize, 0);
            return;
        }

        List list = JSON.parseArray(data.getString("cash_rs"), CashMsg.class);
        if (isRefresh) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }

        wmRv.notifyDataChanged(pageSize, list);
    }

}
