/*
 * The shared base for paged message lists. Subclasses supply the API type, the item class and the
 * adapter, and this class runs the paging. The first view creation, a pull-down refresh,
 * postRefresh and a StoreEvent of type 0 all request page 1, while reaching the list end requests
 * page + 1. Each reply's data array is parsed into items that either replace or extend the
 * adapter's list. The list is then given pageSize and the new items.
 */
package com.velritia.panda.module.common.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.module.common.event.StoreEvent;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import de.greenrobot.event.EventBus;

import ui.fragment.BaseFragment;

import java.util.List;

/**
 * 功能：消息列表（分页，下拉刷新，上拉加载）；收款消息、系统消息两页的共同部分
 */
public abstract class MessageListFragment<T> extends BaseFragment {

    EZRecyclerView wmRv;
    SwipeRefreshLayout wmRefresh;

    /**
     * page is the last page that loaded successfully. pageSize is set to 20 on every refresh and
     * reused by the load-more requests that follow.
     */
    int page;
    int pageSize;

    EZRecyclerView.EZHeaderFooterAdapter<T, ?> adapter;

    /** 列表接口 */
    abstract String apiType();

    abstract Class<T> itemClass();

    abstract EZRecyclerView.EZHeaderFooterAdapter<T, ?> createAdapter();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_withdrawal_message, container, false);
        wmRv = (EZRecyclerView) inflate.findViewById(R.id.wm_rv);
        wmRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.wm_refresh);
        // Registered here and unregistered in onDestroyView, so onEvent runs only while this view
        // exists.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = createAdapter();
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

        // The first load goes through postRefresh, so the base class's refresh step runs before
        // the request is sent.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only event type 0 reloads the list. Any other type is ignored here.
     */
    public void onEvent(StoreEvent event) {
        if (event.getEventType() == 0) {
            postRefresh();
        }
    }

    /**
     * Example: after two pages, page is 2, so load-more sends currpage 3 with size 20. A refresh
     * first resets page to 1 and pageSize to 20, then sends currpage 1.
     */
    private void loadPage(final boolean isRefresh) {
        final int requestPage;
        if (isRefresh) {
            page = 1;
            pageSize = 20;
            requestPage = 1;
        } else {
            requestPage = page + 1;
        }

        MRequestParams params = new MRequestParams();
        params.putApiType(apiType());
        params.put("currpage", requestPage);
        params.put("size", pageSize);

        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this, true, isRefresh) {
            @Override
            public void onStart() {
                wmRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject responseBody) {
                super.onSuccess(responseBody);
                List<T> list = JSON.parseArray(responseBody.getString("data"), itemClass());
                // page advances only on success because requestPage is a local. A failed load-more
                // therefore asks for the same page again on the next try.
                page = requestPage;
                if (isRefresh) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // Called after the adapter has changed, so the list sees the new rows together
                // with the size of this page.
                wmRv.notifyDataChanged(pageSize, list);
            }

            @Override
            public void onFinish() {
                wmRefresh.setRefreshing(false);
            }
        });
    }
}
