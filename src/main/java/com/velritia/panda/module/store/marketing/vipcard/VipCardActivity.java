/*
 * Shows the store's membership-card dashboard: a header of totals, a list of cards, and a footer
 * with add and terms links. Data comes from the member_card_summary request, and bindSummary
 * spreads it into the header views, the adapter and the cardNum, minDiscount and serviceCharge
 * fields. A reload can start from onCreate, from pull-to-refresh, or from VipCardEvent types 0 to
 * 3 posted on EventBus. Each reload sends the same request again. An empty card list sends the
 * user to the guide screen and closes this one.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.module.common.user.UserSession;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.List;

public class VipCardActivity extends BaseActivity {

    @BindView(R.id.vc_list) ListView vcList;
    @BindView(R.id.vc_refresh) SwipeRefreshLayout vcRefresh;

    private VipCardHeader header;
    private VipCardAdapter adapter;
    /* 剩余会员卡张数 */
    String cardNum;
    /* 当前商家最低会员折扣 */
    float minDiscount;
    /** 会员卡服务费 */
    float serviceCharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives VipCardEvent only
        // while this screen exists.
        EventBus.getDefault().register(this);

        setTitleWithRightText("会员卡", "新建", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddCard();
            }
        });
        getTitleBar().hideBackButton();

        initAdapters();
        setupList();
        loadSummary();

        // The dialog shows only when the cached flag reads "2". The flag is reset to "1" before
        // showing, so the dialog appears once each time the flag is set to "2". A missing value
        // defaults to "1", which shows nothing.
        if("2".equals(SharedPrefs.getCacheString("vip_card_pop_window", "1"))) {
            SharedPrefs.putCacheString("vip_card_pop_window", "1");
            showPromptDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 刷新数据
    @Override
    public void postRefresh() {
        super.postRefresh();
        loadSummary();
    }

    /**
     * Event types 0 to 3 all reload the summary; any other type is ignored.
     */
    public void onEvent(VipCardEvent event) {
        switch (event.getEventType()) {
            case 0:
            case 1:
            case 2:
            case 3:
                postRefresh();
                break;
        }
    }

    private void initAdapters() {
        header = new VipCardHeader(this);
        adapter = new VipCardAdapter();
    }

    private void setupList() {
        // 添加 header view 和 footer view
        vcList.addHeaderView(header.getRootView());
        // The header and the footer are both added before setAdapter on the next line, which older
        // ListView versions require.
        vcList.addFooterView(createFooterView());
        vcList.setAdapter(adapter);

        vcRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
    }

    private View createFooterView() {
        View f = LayoutInflater.from(this).inflate(R.layout.layout_vip_card_footer, null);
        f.findViewById(R.id.vc_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddCard();
            }
        });
        f.findViewById(R.id.vc_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VipCardTermsActivity.class);
                startActivity(intent);
            }
        });
        return f;
    }

    // 打开新建会员卡页面
    private void openAddCard() {
        Intent intent = new Intent(getContext(), VipCardModifyActivity.class);
        startActivity(intent);
    }

    private void showPromptDialog() {
        // 会员卡提示弹窗
        new VipCardPromptDialog(this).show();
    }

    /**
     * Requests the summary for the logged-in store. The refresh spinner is turned on in onStart
     * and off in onFinish, so it spins only while the call is in flight.
     */
    private void loadSummary() {
        MRequestParams params = new MRequestParams();
        params.putApiType("member_card_summary");
        params.put("store_id", UserSession.getStoreId());

        getHttpClient().postSigned(this, params, new MRespHandler() {

            @Override
            public void onStart() {
                vcRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Only the data object is passed on; bindSummary returns early when it is absent.
                bindSummary(response.getJSONObject("data"));
            }

            @Override
            public void onFinish() {
                vcRefresh.setRefreshing(false);
            }

        });
    }

    private void bindSummary(JSONObject data) {
        // 数据为空的情况
        if(data == null) return;

        // member_num is read twice: as text for the header count, and as an int for the adapter,
        // which divides each card's holder count by it.
        String memberNum = data.getString("member_num");
        adapter.setMemberCount(data.getIntValue("member_num"));
        String rechargeAmount = data.getString("recharge_amount");
        String consumptionAmount = data.getString("consumption_amount");
        // Stored on the activity; this method does not display it.
        serviceCharge = data.getFloatValue("card_service_charge");

        cardNum = data.getString("card_num");
        header.vcCount.setText(memberNum);
        header.vcRemainCard.setText(MessageFormat.format("剩余会员卡：{0}张", cardNum));
        header.vcPrompt.setVisibility(StringUtils.parseIntSafe(cardNum) < 10 ? View.VISIBLE : View.GONE);
        header.vcRechargeAmount.setText(rechargeAmount);
        header.vcConsumeAmount.setText(consumptionAmount);

        // The list field is read back as JSON text and parsed into VipCardInfo objects for the
        // adapter.
        List<VipCardInfo> cards = JSON.parseArray(data.getString("list"), VipCardInfo.class);
        adapter.setData(cards);

        if(StringUtils.parseIntSafe(cardNum) > 10) {
            header.vcPrompt.setVisibility(View.GONE);
        } else {
            header.vcPrompt.setVisibility(View.VISIBLE);
        }

        // 获取商家最低会员折扣
        minDiscount = 10;
        // Starts at 10, the value the adapter treats as full price, and keeps the lowest discount
        // seen. With cards at 9.5 and 8.8 it ends at 8.8; with no cards it stays 10.
        for(VipCardInfo card : cards) {
            if(card.getDiscount() < minDiscount) {
                minDiscount = card.getDiscount();
            }
        }

        // 若会员卡列表为空则自动跳转到会员卡引导页
        if(cards.size() == 0) {
            startActivity(new Intent(getContext(), VipCardGuideActivity.class));
            // Closing after launching the guide means that going back from the guide does not
            // return to an empty list.
            finish();
        }
    }
}
