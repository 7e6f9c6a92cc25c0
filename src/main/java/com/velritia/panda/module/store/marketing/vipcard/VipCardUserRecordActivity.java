/*
 * Lists a store's members page by page, limited to one card when a vip_card_info extra is given,
 * in a browse mode or a phone-search mode chosen by the search extra. All loading goes through the
 * SmartRefreshLayout. postRefresh and the Enter key start its refresh, which calls
 * loadRecords(true), and scrolling to the end calls loadRecords(false). loadRecords keeps the page
 * counter, builds the get_memebers request and hands the parsed list to the adapter, which
 * replaces its rows on refresh and appends them on load-more.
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
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.dao.entity.store.VipCardOrder;
import com.velritia.panda.module.common.user.UserSession;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 全部会员
 */
public class VipCardUserRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.sb)
    RelativeLayout sb;//搜索入口

    @BindView(R.id.sb_text)
    TextView sbText;//提示文字

    @BindView(R.id.sb_search)
    ImageView sbSearch;//搜索按钮

    @BindView(R.id.sbe)
    RelativeLayout sbe;//搜索布局

    @BindView(R.id.sbe_text)
    EditText sbeText;//搜索文本

    @BindView(R.id.sbe_cancel)
    TextView sbeCancel;//取消搜索按钮

    private VipCardUserRecordAdapter adapter;
    /**
     * Zero-based page index; reset to 0 on refresh and raised by one for each load-more.
     */
    private int page;
    /**
     * Only set on refresh, so load-more requests reuse the size of the last refresh.
     */
    private int pageSize;
    /**
     * Null when the extra is absent; requests then carry no card_id filter.
     */
    private VipCardInfo cardInfo;//会员卡信息
    /**
     * True when opened with search=true; shows the phone input and requires a phone for every
     * request.
     */
    private boolean searchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_user_record);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initParams();
        initViews();
        postRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads on UPDATE events so the list follows changes made on other screens.
     */
    public void onEvent(VipCardUserEvent event) {
        if (event.getEventType() == VipCardUserEvent.UPDATE) {
            postRefresh();
        }
    }

    private void initParams() {

        searchMode = getIntent().getBooleanExtra("search", false);
        adapter = new VipCardUserRecordAdapter();
        cardInfo = (VipCardInfo) getIntent().getSerializableExtra("vip_card_info");
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                loadRecords(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadRecords(true);
            }
        });

        // Search mode hides the tappable search entry and shows the input; browse mode does the
        // opposite and sets the title.
        if (searchMode) {
            sb.setVisibility(View.GONE);
            sbe.setVisibility(View.VISIBLE);
            sbeText.setHint("请输入会员手机号");
            sbeText.setInputType(InputType.TYPE_CLASS_PHONE);
            sbeText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on the key-up of Enter with text present; returning false
                    // otherwise lets the input handle the key itself.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        String phone = ((TextView) v).getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            // Goes through the refresh layout so the indicator and onRefresh take
                            // the same path as a swipe.
                            smartRefreshLayout.autoRefresh();
                            return true;
                        }
                    }

                    return false;
                }
            });
        } else {
            sb.setVisibility(View.VISIBLE);
            sbe.setVisibility(View.GONE);
            sbText.setText("请输入会员手机号");
            setTitleWithBack("全部会员");
        }
    }

    @OnClick({
            R.id.sb,
            R.id.sbe_cancel
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb:
                // The search entry opens the open-record screen in search mode with the card id,
                // using a fade transition.
                Intent intent = new Intent(getContext(), VipCardOpenRecordActivity.class);
                intent.putExtra("search", true);
                intent.putExtra("card_id", cardInfo.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case R.id.sbe_cancel:
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
        }
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // Also empties the adapter so rows from an earlier result don't stay under the empty
        // state.
        adapter.clearOrders();
    }

    private void showRecords(boolean refresh, List<VipCardOrder> orders) {
        if (refresh) {
            adapter.setOrders(orders);
        } else {
            adapter.appendOrders(orders);
        }
    }

    private void loadRecords(final boolean refresh) {
        // Example: a refresh sets page 0 and size 20, and two load-mores then request pages 1 and
        // 2.
        if (refresh) {
            page = 0;
            pageSize = 20;
        } else {
            ++page;
        }

        MRequestParams params = new MRequestParams();
        params.putApiType("get_memebers");
        params.put("store_id", UserSession.getStoreId());
        params.put("page", page);
        params.put("page_size", pageSize);
        if (cardInfo != null) {
            params.put("card_id", cardInfo.getId());
        }
        if (searchMode) {
            String phone = sbeText.getText().toString();
            // With no phone entered in search mode no request is sent; a load-more undoes its page
            // increment so the next attempt asks for the same page, and the matching indicator is
            // stopped.
            if (TextUtils.isEmpty(phone)) {
                if (refresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    --page;
                    smartRefreshLayout.finishLoadmore();
                }
                return;
            }
            params.put("phone", phone);
        }

        getFallbackHttpClient().postSigned(this, params, new LoadingRespHandler(this, true, refresh) {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject resp) {
                super.onSuccess(resp);

                JSONObject data = resp.getJSONObject("data");
                // A response without data shows its msg, if any, as a toast and leaves the list
                // untouched.
                if (data == null) {
                    String msg = resp.getString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(VipCardUserRecordActivity.this, msg);
                    }

                    return;
                }

                List<VipCardOrder> orders = JSON.parseArray(data.getString("list"), VipCardOrder.class);
                showRecords(refresh, orders);
            }

            @Override
            public void onFinish() {
                // Stops the indicator that matches the refresh flag of this call.
                if (refresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
    }
}
