/*
 * Shows ended fission campaigns as a paged list with pull-to-refresh and load-more. Every load
 * goes through loadData: a refresh resets the page to 1 and replaces the adapter's data, and a
 * load-more moves to the next page and appends. Reloading goes through postRefresh, which runs
 * when the view is created, on a swipe, and on DELETED or ENDED FissionEvents; postEmpty clears
 * the list. The EventBus registration made in createContentView is undone in onDestroyView along
 * with the view bindings.
 */
package com.velritia.panda.module.store.marketing.fission;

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
import com.velritia.panda.dao.entity.store.ActivityFission;
import com.velritia.panda.module.store.event.FissionEvent;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import de.greenrobot.event.EventBus;
import ui.fragment.BaseFragment;

import java.util.List;

/**
 * 裂变活动-已结束
 */
public class FissionEndedFragment extends BaseFragment {

    @BindView(R.id.fw_refresh) SwipeRefreshLayout fwRefresh;
    @BindView(R.id.fw_rv) EZRecyclerView fwRv;
    Unbinder unbinder;
    private FissionApi api;
    private FissionAdapter adapter;
    /**
     * Last page requested, counted from 1; refresh sets it to 1 and each load-more adds one.
     */
    private int page;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fission_waiting, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so the subscription lasts as long as
        // this view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        api = new FissionApi(this);
        adapter = new FissionAdapter(FissionAdapter.TYPE_ENDED, getContext());
        fwRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fwRv.setAdapter(adapter);
        fwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
        fwRv.setOnLoadListener(new EZRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadData(false);
            }
        });
        // Loads the first page as soon as the view and adapter are ready.
        postRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(FissionEvent event) {
        if (event.getEventType() == FissionEvent.DELETED || event.getEventType() == FissionEvent.ENDED) {
            postRefresh();
        }
    }

    @Override public void postRefresh() {
        super.postRefresh();
        loadData(true);
    }

    @Override public void postEmpty() {
        super.postEmpty();
        // The raw List cast makes the null argument resolve to the List form of setData, which
        // empties the list.
        adapter.setData((List) null);
    }

    private void loadData(final boolean refresh) {
        // Example: after two load-mores the page is 3, and a refresh sets it back to 1 before the
        // request is sent.
        page = refresh ? 1 : page + 1;
        api.getEndedFissions(page, new LoadingRespHandler(this, refresh, true) {
            @Override public void onStart() {
                fwRefresh.setRefreshing(true);
            }

            @Override public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                List<ActivityFission> data = JSON.parseArray(response.getString("data"), ActivityFission.class);
                if (refresh) {
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                }
                fwRv.notifyDataChanged(20, data);
            }

            @Override public void onFinish() {
                fwRefresh.setRefreshing(false);
            }
        });
    }
}
