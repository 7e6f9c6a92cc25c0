/*
 * Shows the customers whose spending falls in a chosen amount range: a header summarises that
 * range and a paged list shows its customers. Six checked-change handlers set customerType and
 * call reloadData. reloadData fetches page one from the customermoney API, fills the header
 * through showSummary and replaces the list. The list's load callback calls loadNextPage, which
 * appends further pages from customermoneyload. The page, customerType and loaded fields are
 * shared by these callbacks, and loaded makes the first load happen exactly once, from whichever
 * of onViewCreated or setUserVisibleHint first finds the page visible with a view.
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

public class CustomerExpenseFragment extends BaseFragment {

    /**
     * Filled in by CustomerExpenseFragment_ViewBinding from R.id.ce_refresh and R.id.ce_list, and
     * set back to null by its unbind.
     */
    @BindView(R.id.ce_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ce_list)
    SListView mListView;

    /**
     * Built in onViewCreated; reloadData and its response handler depend on both.
     */
    CustomerListAdapter adapter;
    CustomerStatisticsHeadView headView;

    /**
     * Ranges 1 to 6 match the six titles in showSummary.
     */
    int customerType = 1; // 页面可见（首次加载）可能早于 onViewCreated
    /**
     * page is the last page requested and is reset to 1 by reloadData; pageSize is the full-page
     * count handed to the list after each load.
     */
    int page, pageSize;
    /**
     * Set just before the first reloadData so that the initial load runs at most once per fragment
     * instance.
     */
    boolean loaded;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_expense, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headView = new CustomerStatisticsHeadView(getContext());

        adapter = new CustomerListAdapter();
        // Each time the view is built, the range goes back to the first one and paging restarts at
        // page 1 with 20 rows per page.
        customerType = 1;
        page = 1;
        pageSize = 20;

        mListView.addHeaderView(headView.getRootView());
        mListView.setAdapter(adapter);

        // A pull gesture reloads the current range from page 1, and the list's load callback
        // fetches the next page.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        mListView.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadNextPage();
            }
        });

        // Handles the page already being visible when the view is created, a case
        // setUserVisibleHint could not load.
        if (!loaded && getUserVisibleHint()) {
            loaded = true;
            reloadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Load data the first time the page becomes visible
        if (!loaded && isVisibleToUser && getView() != null) {
            // Reached only after onViewCreated, since reloadData needs the adapter, header and
            // refresh layout created there.
            loaded = true;
            reloadData();
        }
    }

    /**
     * Checked-change fires both for the button losing the check and for the one gaining it, so
     * only the true case reloads, giving one request per selection; trb1 selects range 1.
     */
    @OnCheckedChanged(R.id.trb1)
    void trb1(boolean isChecked) {
        if (isChecked) {
            customerType = 1;
            reloadData();
        }
    }

    /**
     * Selects range 2; trb3 to trb6 follow the same pattern for ranges 3 to 6.
     */
    @OnCheckedChanged(R.id.trb2)
    void trb2(boolean isChecked) {
        if (isChecked) {
            customerType = 2;
            reloadData();
        }
    }

    @OnCheckedChanged(R.id.trb3)
    void trb3(boolean isChecked) {
        if (isChecked) {
            customerType = 3;
            reloadData();
        }
    }

    @OnCheckedChanged(R.id.trb4)
    void trb4(boolean isChecked) {
        if (isChecked) {
            customerType = 4;
            reloadData();
        }
    }

    @OnCheckedChanged(R.id.trb5)
    void trb5(boolean isChecked) {
        if (isChecked) {
            customerType = 5;
            reloadData();
        }
    }

    @OnCheckedChanged(R.id.trb6)
    void trb6(boolean isChecked) {
        if (isChecked) {
            customerType = 6;
            reloadData();
        }
    }

    /**
     * Fills the header from the response data: allcount is the number of customers, and bili a
     * whole-number percentage used for both the progress ring and the text. For example, allcount
     * 8 and bili 20 on range 3 show 消费200~500元, 8 人 and 占全部顾客的 20%.
     */
    private void showSummary(JSONObject data) {
        int allCount = data.getIntValue("allcount");
        int percent = data.getInteger("bili");
        // This preset title stays when customerType matches no case.
        String title = "消费0~100元";
        switch (customerType) {
            case 1:
                title = "消费0~100元";
                break;
            case 2:
                title = "消费100~200元";
                break;
            case 3:
                title = "消费200~500元";
                break;
            case 4:
                title = "消费500~1000元";
                break;
            case 5:
                title = "消费1000~3000元";
                break;
            case 6:
                title = "消费3000元以上";
                break;
        }
        headView.getTvTitle().setText(title);
        headView.getTvCount().setText(String.format(Locale.CHINA, "%d 人", allCount));
        headView.getCpvPercent().setProgress(percent);
        // %% produces a literal percent sign after the number.
        headView.getTvPercent().setText(String.format(Locale.CHINA, "占全部顾客的 %d%%", percent));
    }

    /**
     * Restarts at page 1 and sends store and range to customermoney with no page parameter. The
     * reply's data holds both the header figures and the first page of customers in nextlist.
     */
    public void reloadData() {
        page = 1;

        MRequestParams params = new MRequestParams();
        params.putApiType("customermoney");
        params.put("store_id", StoreManager.getStoreId());
        params.put("cus_type", customerType);

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject respJson) {
                JSONObject data = respJson.getJSONObject("data");
                showSummary(data);
                List<CustomerItem> nextlist = JSON.parseArray(data.getString("nextlist"), CustomerItem.class);
                // Replaces the rows, so rows from earlier pages or a previous range are dropped.
                adapter.setData(nextlist);

                // Tells the list the full page size of 20 and how many rows arrived; a null list
                // counts as 0.
                mListView.onLoadComplete(pageSize, nextlist == null ? 0 : nextlist.size());
            }

            @Override
            public void onFinish() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Increments page before building the request so the request asks for the page that follows
     * the ones already shown, using the same store and range.
     */
    public void loadNextPage() {
        page++;

        MRequestParams params = new MRequestParams();
        params.putApiType("customermoneyload");
        params.put("store_id", StoreManager.getStoreId());
        params.put("cus_type", customerType);
        params.put("page", page);

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onSuccess(JSONObject respJson) {
                List<CustomerItem> nextlist = JSON.parseArray(
                        respJson.getJSONObject("data").getString("nextlist"), CustomerItem.class);
                // Appends to the existing rows; the header stays as reloadData left it.
                adapter.addData(nextlist);
                mListView.onLoadComplete(pageSize, nextlist == null ? 0 : nextlist.size());
            }

            @Override
            public void onFailure(FailType failType, JSONObject respJson) {
                // Undoes the increment so the next onLoad requests the same page. For example, if
                // page 3 fails, page returns to 2 and the retry asks for 3.
                page--;
                mListView.stopLoading();
            }

            // Empty so paging does not toggle the pull-to-refresh indicator; only reloadData does
            // that.
            @Override
            public void onStart() {}

            @Override
            public void onFinish() {}
        });
    }
}
