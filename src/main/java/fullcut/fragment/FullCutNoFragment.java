/*
 * Shows a store's full-cut activities for the mjj_no_starting request in a paged list with
 * pull-to-refresh. It follows the same load cycle as the ended-activity fragment: loadFirstPage
 * resets page to 1 and replaces rows, and loadMore appends the next page when the SListView asks
 * for more. Here the EventBus registration comes before setup, so a FullCutEvent of type 0 can
 * reach postRefresh as soon as the view exists. FullCutTips shows the add-activity tip when the
 * first page is empty.
 */
package fullcut.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import store.StoreManager;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.FullCut;
import com.velritia.panda.module.store.event.FullCutEvent;
import com.velritia.panda.module.store.marketing.fullcut.adapter.FullCutAdapter;
import fullcut.hint.FullCutTips;
import ui.fragment.BaseFragment;
import com.selvania.slistview.SListView;

import java.util.List;

import de.greenrobot.event.EventBus;

public class FullCutNoFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private SListView listView;

    /**
     * The 1-based page number of the last requested page. loadMore raises it before sending and
     * lowers it if the request fails.
     */
    private int page;
    private FullCutAdapter adapter;
    private FullCutTips tips;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_cut_no, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before initData and initViews. onDestroyView undoes it once per
        // view.
        EventBus.getDefault().register(this);
        initData();
        initViews();
        postRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(FullCutEvent event) {
        // Event types other than 0 are ignored.
        if (event.getEventType() == 0) postRefresh();
    }

    private void initData() {
        // Mode.No makes the shared adapter render for this fragment.
        adapter = new FullCutAdapter(FullCutAdapter.Mode.No);
        tips = new FullCutTips(this);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fcn_refresh);
        listView = (SListView) findViewById(R.id.fcn_list);

        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        listView.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMore();
            }
        });
    }

    // ================================================================================
    // Network handle
    // ================================================================================

    @Override
    public void postRefresh() {
        // A refresh always starts over at page 1.
        loadFirstPage();
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // Clears the rows and stops any load-more state after the base empty handling.
        adapter.clear();
        listView.stopLoading();
    }

    private void loadFirstPage() {
        // The page is reset before the request so that the next loadMore asks for page 2.
        page = 1;

        MRequestParams params = new MRequestParams();
        params.putApiType("mjj_no_starting");
        params.put("store_id", StoreManager.getStoreId());
        params.put("currpage", page);

        // The first page uses the fallback client and a LoadingRespHandler. Paging uses the plain
        // client with no spinner.
        getFallbackHttpClient().postSigned(getActivity(), params, new LoadingRespHandler(this, true, true) {

            @Override
            public void onStart() {
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // An absent or empty data array shows the add tip without clearing rows that are
                // already shown.
                List<FullCut> fullCuts = JSON.parseArray(response.getString("data"), FullCut.class);

                if (fullCuts == null || fullCuts.size() == 0) {

                    showAddTip();

                } else {

                    showHelp();

                    // setData replaces the rows. The list is then given the expected page size of
                    // 20 and the received count, for example 20 of 20 versus 3 of 20.
                    adapter.setData(fullCuts);
                    // 20 items per page
                    listView.onLoadComplete(20, fullCuts.size());
                }
            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                super.onFailure(failType, response);

                // Only RESPONSE failures show the add tip; other failures are handled by the base
                // handler alone.
                if (failType == FailType.RESPONSE) {
                    showAddTip();
                }
            }

            @Override
            public void onFinish() {
                // Runs on both outcomes, so the refresh spinner is always cleared.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadMore() {
        // The page is incremented before the request. If page 3 fails, it goes back to 2, so the
        // next load retries page 3.
        page++;

        MRequestParams params = new MRequestParams();
        params.putApiType("mjj_no_starting");
        params.put("store_id", StoreManager.getStoreId());
        params.put("currpage", page);

        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                List<FullCut> fullCuts = JSON.parseArray(response.getString("data"), FullCut.class);
                // A null parse stops the loading state and changes neither the rows nor the page.
                // A non-null list, even an empty one, is appended.
                if (fullCuts == null) {
                    listView.stopLoading();
                } else {
                    adapter.addData(fullCuts);
                    listView.onLoadComplete(20, fullCuts.size());
                }
            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                page--;
                listView.stopLoading();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // ================================================================================
    // Tip's handle
    // ================================================================================

    private void showAddTip() {
        tips.showAddTip();
    }

    private void showHelp() {
        tips.showHelp();
    }

}
