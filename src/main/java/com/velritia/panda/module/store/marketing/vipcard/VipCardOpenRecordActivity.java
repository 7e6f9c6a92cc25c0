/*
 * Lists VIP card opening records for the current store, page by page, in one of two modes chosen
 * by the "search" intent extra. Browse mode loads at once and shows a tappable search bar, while
 * search mode shows a phone input and loads only after Enter is released with text in it. Tapping
 * the bar starts a second instance of this activity in search mode, and cancel finishes it. Every
 * load goes through loadRecords, which the refresh layout calls with reset true on pull-to-refresh
 * and false on load-more, and the shared page field tracks the last page asked for.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.store.VipCardOrder;
import com.velritia.panda.module.common.user.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class VipCardOpenRecordActivity extends BaseActivity {

    @BindView(R.id.sb_text)
    TextView sbText;
    @BindView(R.id.sb_search)
    ImageView sbSearch;
    @BindView(R.id.sb)
    RelativeLayout sb;
    @BindView(R.id.sbe_text)
    EditText sbeText;
    @BindView(R.id.sbe_cancel)
    TextView sbeCancel;
    @BindView(R.id.sbe)
    RelativeLayout sbe;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Sent as page_size on every request, so each page asks for 20 records.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Read once from the intent in initData and must be set before initViews runs and before
     * onCreate decides whether to load at start.
     */
    private boolean searchMode;
    /**
     * Zero-based index of the last page requested: a reset sets it to 0 and each load-more adds 1,
     * so after one refresh and two load-mores it is 2.
     */
    private int page;
    private VipCardOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_open_record);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it onEvent would never receive
        // VipCardUserEvent posts.
        EventBus.getDefault().register(this);
        // initData must run before initViews, because initViews reads searchMode and attaches the
        // adapter created here.
        initData();
        initViews();
        // In search mode the list stays empty until the user submits a phone number, since
        // loadRecords would stop at once on empty input anyway.
        if (!searchMode) {
            postRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PermissionUtils.hideKeyboard(sbeText);
    }

    /**
     * EventBus calls this for each posted VipCardUserEvent; only event type 0 reloads the list
     * from page 0, and other types are ignored.
     */
    public void onEvent(VipCardUserEvent event) {
        if (event.getEventType() == 0) {
            postRefresh();
        }
    }

    private void initData() {
        searchMode = getIntent().getBooleanExtra("search", false);
        adapter = new VipCardOrderAdapter();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setEnableLoadMore(true);
        // Both callbacks go to loadRecords: pull-to-refresh passes reset true, and load-more
        // passes false.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRecords(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecords(true);
            }
        });

        // Swaps which bar is visible: search mode hides the tap-to-search bar and shows the phone
        // input with the keyboard, while browse mode does the reverse and sets a back title.
        if (searchMode) {
            sb.setVisibility(View.GONE);
            sbe.setVisibility(View.VISIBLE);
            sbeText.setHint("请输入会员手机号");
            // A phone input type makes the soft keyboard show a phone keypad.
            sbeText.setInputType(InputType.TYPE_CLASS_PHONE);
            sbeText.setOnKeyListener(this::onSearchKey);
            PermissionUtils.showKeyboard(sbeText);
        } else {
            sb.setVisibility(View.VISIBLE);
            sbe.setVisibility(View.GONE);
            sbText.setText("请输入会员手机号");
            setTitleWithBack("开卡记录");
        }
    }

    /**
     * Refreshes only when Enter is released and the field has text; returning true consumes the
     * key, while false lets other key handling run, including Enter on empty input.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (!TextUtils.isEmpty(((TextView) v).getText().toString())) {
                mRefreshLayout.autoRefresh();
                return true;
            }
        }
        return false;
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        // autoRefresh shows the refresh animation and fires onRefresh, which then runs
        // loadRecords(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // Also empties the adapter so old rows do not remain under the empty state.
        adapter.clearOrders();
    }

    /**
     * A reset replaces the whole list with this page, and otherwise the page is appended after
     * earlier ones.
     */
    private void showOrders(boolean reset, List<VipCardOrder> datas) {
        if (reset) {
            adapter.setOrders(datas);
        } else {
            adapter.appendOrders(datas);
        }
    }

    private void loadRecords(final boolean reset) {
        // With empty search text no request is sent and page is left unchanged, but the pending
        // refresh or load-more indicator is still finished so the layout does not keep spinning.
        if (searchMode && TextUtils.isEmpty(sbeText.getText().toString())) {
            if (reset) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (reset) {
            page = 0;
        } else {
            page++;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("open_member_record");
        params.put("type", 1);
        params.put("store_id", UserSession.getStoreId());
        params.put("page", page);
        params.put("page_size", PAGE_SIZE);
        if (searchMode) {
            String phone = sbeText.getText().toString();
            params.put("phone", phone);
        }
        // card_id is optional; when the intent carries a non-empty one, it is added so results are
        // narrowed to that card.
        String card_id = getIntent().getStringExtra("card_id");
        if (!TextUtils.isEmpty(card_id)) {
            params.put("card_id", card_id);
        }
        getFallbackHttpClient().postSigned(this, params, new LoadingRespHandler(this, true, reset) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                JSONObject data = json.getJSONObject("data");
                // A response without a data object leaves the list as it was, and onFinish still
                // closes the indicator.
                if (data == null) {
                    return;
                }
                // The list field holds a JSON array string, which is parsed into VipCardOrder
                // objects and then shown according to reset.
                showOrders(reset, JSON.parseArray(data.getString("list"), VipCardOrder.class));
            }

            @Override
            public void onFinish() {
                // Ends whichever indicator started this load, chosen by reset, after success or
                // failure alike.
                if (reset) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @OnClick({R.id.sb, R.id.sbe_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens a new instance of this activity in search mode with a fade transition, rather
            // than switching modes in place.
            case R.id.sb:
                Intent intent = new Intent(getContext(), VipCardOpenRecordActivity.class);
                intent.putExtra("search", true);
                startActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            // Closes the search-mode instance with the same fade and returns to the screen beneath
            // it.
            case R.id.sbe_cancel:
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
        }
    }
}
