/*
 * Shows the ongoing fission campaign, which arrives as a single object, as a list of zero or one
 * item. postRefresh does the whole load: it fetches through FissionApi, keeps the parsed campaign
 * only if it has a non-empty id, and replaces the adapter's data. It reloads when the view is
 * created, on a swipe, and on every FissionEvent of any type. Unlike the ended tab it has no
 * paging and no load-more listener.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 裂变活动-进行中(同一时间只有一个)
 */
public class FissionOngoingFragment extends BaseFragment {

    @BindView(R.id.fw_refresh) SwipeRefreshLayout fwRefresh;
    @BindView(R.id.fw_rv) EZRecyclerView fwRv;
    Unbinder unbinder;
    private FissionApi api;
    private FissionAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fission_waiting, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        api = new FissionApi(this);
        adapter = new FissionAdapter(FissionAdapter.TYPE_ONGOING, getContext());
        fwRv.setLayoutManager(new LinearLayoutManager(getContext()));
        fwRv.setAdapter(adapter);
        fwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
        postRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(FissionEvent event) {
        // Reacts to every event type, while the ended tab filters for DELETED and ENDED.
        postRefresh();
    }

    @Override public void postRefresh() {
        super.postRefresh();
        // The second argument is always true here, the same value the ended tab passes on a
        // refresh, because this tab never loads a further page.
        api.getOngoingFissions(new LoadingRespHandler(this, true, true) {
            @Override public void onStart() {
                fwRefresh.setRefreshing(true);
            }

            @Override public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                ActivityFission fission = JSON.parseObject(response.getString("data"), ActivityFission.class);
                List<ActivityFission> data = new ArrayList<>();
                // A missing object, or one with an empty id, counts as no campaign and gives an
                // empty list rather than null; for example, data of {"id":""} shows nothing.
                if (fission != null && !TextUtils.isEmpty(fission.getId())) {
                    data.add(fission);
                }
                adapter.setData(data);
            }

            @Override public void onFinish() {
                fwRefresh.setRefreshing(false);
            }
        });
    }

    @Override public void postEmpty() {
        super.postEmpty();
        // The raw List cast makes the null resolve to the List form of setData, which clears the
        // list.
        adapter.setData((List) null);
    }
}
