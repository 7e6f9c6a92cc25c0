/*
 * Shows a paged list of store customers filtered by a visit-time category, with a summary header
 * above the rows. Five check buttons each set cusType and reload page one, pull-to-refresh also
 * reloads page one, and the list's load-more callback fetches the following page. The first load
 * runs once, from whichever comes first: the view being created while visible, or the fragment
 * becoming visible after its view exists. A first-page response replaces the rows and refreshes
 * the header. A next-page response only appends rows.
 */
package com.velritia.panda.module.store.customer.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.CustomerItem;
import com.velritia.panda.module.store.customer.CustomerStatisticsHeadView;
import com.velritia.panda.module.store.customer.adapter.CustomerListAdapter;
import com.selvania.slistview.SListView;
import store.StoreManager;
import ui.fragment.BaseFragment;

import java.util.List;
import java.util.Locale;

/**
 * 顾客列中的时间列表Fragment
 */

public class CustomerTimeFragment extends BaseFragment{


    @BindView(R.id.ct_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.ct_list)
    SListView mListView;

    CustomerStatisticsHeadView headView; //列表头部
    CustomerListAdapter adapter;

    /**
     * Sent as cus_type with both requests and also picks the header title in showSummary.
     */
    int cusType; // 1近3日到店 2近7日到店 3近15日到店 4近30日到店 5 30日未到店
    /**
     * One-based page counter. Only the next-page request sends it.
     */
    int page;
    /**
     * Never sent to the server. It is only handed to onLoadComplete together with the number of
     * items a response returned.
     */
    int pageSize;

    boolean loaded; // 首次可见时只加载一次

    /**
     * 时间筛选的选中事件
     */
    @OnCheckedChanged(R.id.trb1)
    void trb1(boolean isChecked){
        // Only the checked transition reloads. An unchecked callback is ignored, so clearing one
        // button sends no request.
        if (isChecked){
            cusType = 1;
            loadFirstPage();
        }
    }

    @OnCheckedChanged(R.id.trb2)
    void trb2(boolean isChecked){
        if (isChecked){
            cusType = 2;
            loadFirstPage();
        }
    }

    @OnCheckedChanged(R.id.trb3)
    void trb3(boolean isChecked){
        if (isChecked){
            cusType = 3;
            loadFirstPage();
        }
    }

    @OnCheckedChanged(R.id.trb4)
    void trb4(boolean isChecked){
        if (isChecked){
            cusType = 4;
            loadFirstPage();
        }
    }

    @OnCheckedChanged(R.id.trb5)
    void trb5(boolean isChecked){
        if (isChecked){
            cusType = 5;
            loadFirstPage();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_time, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headView = new CustomerStatisticsHeadView(getContext());
        adapter = new CustomerListAdapter();
        // Each time the view is rebuilt, the filter goes back to 1 and paging to page 1. The
        // buttons' checked state is not touched here.
        cusType = 1;
        page = 1;
        pageSize = 20;
        mListView.addHeaderView(headView.getRootView());
        mListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        mListView.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadNextPage();
            }
        });

        // Handles a fragment that is already visible when its view is built. setUserVisibleHint
        // handles one that becomes visible later, and loaded stops the second path from loading
        // again.
        if (!loaded && getUserVisibleHint()) {
            loaded = true;
            loadFirstPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, while the list and header are still null. In
        // that case onViewCreated does the first load instead.
        if (!loaded && isVisibleToUser && getView() != null){
            loaded = true;
            loadFirstPage();
        }
    }

    /**
     * 显示头部信息
     */
    private void showSummary(JSONObject respData){
        // Example: allcount 42 and bili 35 give "42 人", a progress of 35 and "占全部顾客的 35%". The %%
        // in the format string prints a literal percent sign.
        int count = respData.getIntValue("allcount");
        int percent = respData.getInteger("bili");
        // Kept as the title if cusType falls outside 1 to 5.
        String title = "近3日到店";
        switch (cusType){
            case 1:
                title = "近3日到店";
                break;
            case 2:
                title = "近7日到店";
                break;
            case 3:
                title = "近15日到店";
                break;
            case 4:
                title = "近30日到店";
                break;
            case 5:
                title = "30日未到店";
                break;
        }
        headView.getTvTitle().setText(title);
        headView.getTvCount().setText(String.format(Locale.CHINA, "%d 人", count));
        headView.getCpvPercent().setProgress(percent);
        headView.getTvPercent().setText(String.format(Locale.CHINA, "占全部顾客的 %d%%", percent));
    }

    /**
     * 加载第一页
     */
    public void loadFirstPage(){
        // The page number is reset although this request does not send it, so the next
        // loadNextPage asks for page 2.
        page = 1;
        MRequestParams params = new MRequestParams();
        params.putApiType("customercount");
        params.put("store_id", StoreManager.getStoreId());
        params.put("cus_type", cusType);

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                // This and onFinish drive the same spinner, so filter changes show it as well as
                // pull-to-refresh.
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                showSummary(data);
                // The rows arrive as a JSON string under data.nextlist. parseArray can return
                // null, which the size check below treats as 0 items.
                String datalist = data.getString("nextlist"); // 顾客列表
                List<CustomerItem> list = JSONObject.parseArray(datalist, CustomerItem.class);
                // Rows are replaced, not appended, so pages loaded under the previous filter are
                // dropped.
                adapter.setData(list);
                mListView.onLoadComplete(pageSize, list == null ? 0 : list.size());
            }

            @Override
            public void onFinish() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载下一页
     */
    public void loadNextPage(){
        // The counter is raised before the request, so the parameter carries the page being asked
        // for. After a first load (page 1), this requests page 2.
        page++;
        MRequestParams params = new MRequestParams();
        params.putApiType("customercountload");
        params.put("store_id", StoreManager.getStoreId());
        params.put("cus_type", cusType);
        params.put("page", page);

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this){
            @Override
            public void onSuccess(JSONObject response) {
                String datalist = response.getJSONObject("data").getString("nextlist");
                List<CustomerItem> dataList = JSON.parseArray(datalist, CustomerItem.class);
                adapter.addData(dataList);
                mListView.onLoadComplete(pageSize, dataList == null ? 0 : dataList.size());
            }

            @Override
            public void onFailure(FailType failType, JSONObject errInfo) {
                // 加载失败时回退页码，下次重试同一页
                page--;
                // Ends the list's loading state without calling onLoadComplete, because no item
                // count is available on failure.
                mListView.stopLoading();
            }

            // Overridden empty: unlike the first-page request, load-more never touches the
            // pull-to-refresh spinner.
            @Override
            public void onStart() {}

            @Override
            public void onFinish() {}
        });
    }
}
