/*
 * Shows the store's currently running full-cut activity as a list of at most one row, with
 * pull-to-refresh and no paging. A refresh, the first view creation or a FullCutEvent of type 0
 * calls loadData. loadData fetches one FullCut object, wraps it in a single-element list for the
 * shared adapter, and uses FullCutTips to switch between the add-activity tip and the content.
 */
package fullcut.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import store.StoreManager;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.FullCut;
import com.velritia.panda.module.store.event.FullCutEvent;
import com.velritia.panda.module.store.marketing.fullcut.adapter.FullCutAdapter;
import fullcut.hint.FullCutTips;
import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class FullCutInFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;

    private FullCutAdapter adapter;
    private FullCutTips tips;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_cut_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
        postRefresh();
        // Registration is paired with the unregister in onDestroyView, once per created view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(FullCutEvent event) {
        // Only event type 0 causes a reload.
        if (event.getEventType() == 0) postRefresh();
    }

    private void initData() {
        adapter = new FullCutAdapter(FullCutAdapter.Mode.In);
        tips = new FullCutTips(this);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fci_refresh);
        // The ListView is kept as a local variable because nothing after setup uses it.
        ListView listView = (ListView) findViewById(R.id.fci_list);

        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    // ================================================================================
    // Network handle
    // ================================================================================

    @Override
    public void postRefresh() {
        // The reload is handed to postTask as a Runnable instead of being called directly, unlike
        // the pull-to-refresh listener, which calls loadData at once.
        postTask(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // Only the adapter is cleared here, because this plain ListView has no load-more state to
        // stop.
        adapter.clear();
    }

    private void loadData() {
        MRequestParams params = new MRequestParams();
        // No currpage parameter is sent; the request returns a single object instead of a page.
        params.putApiType("mjj_going");
        params.put("store_id", StoreManager.getStoreId());

        getFallbackHttpClient().postSigned(getActivity(), params, new LoadingRespHandler(this, true, true) {

            @Override
            public void onStart() {
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // data is parsed as one FullCut, not as an array. A null result clears the rows
                // before the add tip is shown.
                FullCut fullCut = JSON.parseObject(response.getString("data"), FullCut.class);

                if (fullCut == null) {

                    adapter.clear();
                    showAddTip();

                } else {

                    showHelp();

                    // The single activity is wrapped in a one-element list so it can reuse
                    // setData, which replaces every row.
                    List<FullCut> fullCuts = new ArrayList<>();
                    fullCuts.add(fullCut);
                    adapter.setData(fullCuts);
                }
            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                super.onFailure(failType, response);

                if (failType == FailType.RESPONSE) {
                    // Only RESPONSE failures show the add tip; other failures are left to the base
                    // handler.
                    showAddTip();
                }
            }

            @Override
            public void onFinish() {
                // This runs after both success and failure, so the spinner never stays on.
                refreshLayout.setRefreshing(false);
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
