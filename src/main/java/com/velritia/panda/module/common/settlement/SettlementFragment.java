/*
 * Shows a paged list of settlements with pull-to-refresh and load-more. A refresh resets the page
 * counter to 1 and replaces the adapter's data, while a load-more raises the counter and appends.
 * A failed load-more rolls the counter back so the next attempt asks for the same page. A
 * successful response may also show a one-time dialog per user role, tracked in SharedPrefs.
 */
package com.velritia.panda.module.common.settlement;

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
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Settlement;
import com.velritia.panda.module.common.user.UserSession;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import ui.fragment.BaseFragment;

import java.util.List;

/**
 * The view is inflated in createContentView and wired in onViewCreated; onDestroyView releases the
 * bindings.
 */
public class SettlementFragment extends BaseFragment {
    @BindView(R.id.settlement_list) EZRecyclerView settlementList;
    @BindView(R.id.settlement_refresh) SwipeRefreshLayout settlementRefresh;
    Unbinder unbinder;
    /**
     * Number of the page last requested; it starts at 1 on every refresh.
     */
    private int page;
    private SettlementAdapter adapter;
    private SettlementApi api;

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settlement, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        api = new SettlementApi(this);

        // The adapter is given the list view it belongs to and the value 20.
        adapter = new SettlementAdapter(settlementList, 20);
        settlementList.setLayoutManager(new LinearLayoutManager(getContext()));
        settlementList.setAdapter(adapter);
        // Scrolling to the end asks for the next page, and a swipe-to-refresh reloads from page 1.
        settlementList.setOnLoadListener(new EZRecyclerView.OnLoadListener() {
            @Override public void onLoad() {
                loadList(false);
            }
        });
        settlementRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadList(true);
            }
        });

        // Triggers the first load as soon as the view exists.
        postRefresh();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the destroyed view hierarchy is not referenced.
        unbinder.unbind();
    }

    @Override public void postRefresh() {
        super.postRefresh();
        loadList(true);
    }

    /**
     * Clears the list by giving the adapter null data.
     */
    @Override public void postEmpty() {
        super.postEmpty();
        adapter.setData((List<Settlement>) null);
    }

    /**
     * Example: pages 1 and 2 are loaded, so page is 2. A load-more sends 3; if it fails, page
     * returns to 2, and the next load-more sends 3 again.
     */
    private void loadList(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        // The spinner is shown in onStart and hidden in onFinish only for refreshes; load-more
        // relies on the list's own loading state.
        api.loadClearingList(page, new LoadingRespHandler(this, refresh, true) {
            @Override public void onStart() {
                if (refresh) {
                    settlementRefresh.setRefreshing(true);
                }
            }

            @Override public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                JSONObject data = result.getJSONObject("data");

                //自动开通结算   1:开启 0：关闭        默认弹出之后要取消掉
                String show_clearing_tip = data.getString("show_clearing_tip");
                if ("1".equals(show_clearing_tip)) {
                    // The role is part of the key, so each role keeps its own shown flag.
                    String key = UserSession.getCurrentRole().toString() + "show_settlement_auto";
                    // A missing key counts as true. The flag is stored as false before the dialog
                    // opens, so the dialog is shown at most once per role while show_clearing_tip
                    // is "1".
                    if (SharedPrefs.getBoolean2(key, true)) {
                        SharedPrefs.putBoolean2(key, false);
                        new SettlementAutoDialog(SettlementFragment.this.getContext()).show();
                    }
                }

                // A refresh replaces the list and a load-more appends. The tip check above runs on
                // both.
                List<Settlement> settlements = JSON.parseArray(data.getString("list"), Settlement.class);
                if (refresh) {
                    adapter.setData(settlements);
                } else {
                    adapter.addData(settlements);
                }
            }

            @Override public void onFailure(MRespHandler.FailType type, JSONObject error) {
                super.onFailure(type, error);
                // Only a load-more rolls the counter back, because a refresh always starts again
                // from 1.
                if (!refresh) {
                    page--;
                }
                // Resets the list's load-more state so another load can be triggered after the
                // failure.
                settlementList.resetLoadState();
            }

            @Override public void onFinish() {
                if (refresh) {
                    settlementRefresh.setRefreshing(false);
                }
            }
        });
    }
}
