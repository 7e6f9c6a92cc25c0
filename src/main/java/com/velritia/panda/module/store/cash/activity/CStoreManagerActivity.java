/*
 * Lists the user's stores and opens the add-store flow. loadStoreList posts a signed
 * get_store_list request whose handler runs the swipe-refresh spinner, writes the store count with
 * the number in red, fills the adapter, and then shows either the list with its count and footer
 * or an empty state. The first load runs through postRefresh at the end of onCreate.
 * Pull-to-refresh and SubStoreEvent types 0 and 1 reload the list, and both the title's right-hand
 * action and postOperate open CStoreAddInfoActivity in add mode.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.event.SubStoreEvent;
import com.velritia.panda.module.store.cash.adapter.CStoreManagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CStoreManagerActivity extends BaseActivity {

    private final String tag = "CStoreManagerActivity";

    @BindView(R.id.cm_refresh)
    SwipeRefreshLayout mRefreshLyt;
    @BindView(R.id.cm_list)
    ListView mListView;
    View footerView;

    @BindView(R.id.cm_shop_count)
    TextView mTVShopCount;

    CStoreManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cstore_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // 初始化标题栏
        setTitleWithRightText("门店管理", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddStore();
            }
        });

        adapter = new CStoreManagerAdapter();
        footerView = createFooterView();//创建底部文字视图
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions; the footer and the count stay hidden until a load reports stores.
        mListView.addFooterView(footerView);

        mListView.setAdapter(adapter);
        mTVShopCount.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);

        mRefreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStoreList();
            }
        });

        // Starts the first load through the same BaseActivity hook that later refreshes reuse.
        postRefresh();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadStoreList();
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // An empty post removes any rows shown earlier and hides the count and footer.
        adapter.clear();
        mTVShopCount.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void postOperate() {
        super.postOperate();

        openAddStore();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // ---------------------------------------------------------------------------------------------
    // Event
    // ---------------------------------------------------------------------------------------------
    public void onEvent(SubStoreEvent event) {
        switch (event.getEventType()) {
            // Both event types reload the list, so a SubStoreEvent of type 0 or 1 posted elsewhere
            // refreshes this screen.
            case 0://重新拉取列表
            case 1://重新拉取列表
                loadStoreList();
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Logic method
    // ---------------------------------------------------------------------------------------------

    /**
     * 拉取主商户列表信息
     */
    private void loadStoreList() {

        MRequestParams params = new MRequestParams();
        params.putApiType("get_store_list");
        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");

                // The server's "sum", not the size of the parsed list, decides between the list
                // and the empty state.
                int count = data.getIntValue("sum");

                //当前有n家门店
                SpannableString span = new SpannableString(StringUtils
                                                                    .formatString("我当前有%d家门店",
                                                                                  Integer.valueOf(count)));
                // The red span runs from index 4 to three characters before the end, which covers
                // the number; for a count of 12 the text has 9 characters and the span covers
                // indices 4 to 6, the "12".
                span.setSpan(new ForegroundColorSpan(CStoreManagerActivity.this.getColorValue(R.color.text_red)), 4,
                             span.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTVShopCount.setText(span);

                // 加载列表记录，然后渲染
                List<Store> list = JSON.parseArray(data.getString("list"), Store.class);
                adapter.setData(list);

                if (count == 0) {
                    CStoreManagerActivity.this.showEmptyState();
                } else {
                    CStoreManagerActivity.this.showStoreList();
                }
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject errResponse) {
                super.onFailure(failType, errResponse);
                // Only a RESPONSE failure switches to the empty state; other failure types are
                // left to the parent handler, and the current view stays as it is.
                if (failType == MRespHandler.FailType.RESPONSE) {
                    CStoreManagerActivity.this.showEmptyState();
                }
            }

            @Override
            public void onStart() {
                // The spinner follows every request, so pull-to-refresh and programmatic loads
                // both show it.
                mRefreshLyt.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                mRefreshLyt.setRefreshing(false);
            }
        });
    }


    /**
     * 跳转到添加门店页面
     */
    private void openAddStore() {
        Intent it = new Intent(this, CStoreAddInfoActivity.class);
        // Type 1 opens CStoreAddInfoActivity in add mode with no store to prefill.
        it.putExtra("type", 1);
        startActivity(it);
    }

    /**
     * 创建底部记录说明
     */
    private View createFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_cstore_manager, null);
        return view;
    }

    /**
     * 显示商户列表
     */
    private void showStoreList() {

        mTVShopCount.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        getStatusLayer().showContent();
    }

    /**
     * 显示空状态页面
     */
    private void showEmptyState() {
        mTVShopCount.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        // The hint text and add-store icon are shown through the status layer's error state.
        getStatusLayer()
                .setMessage("点击右上角可添加门店\n每个门店有专属的二维码哦")
                .setIconRes(R.drawable.ic_state_add_store).showError();
    }
}
