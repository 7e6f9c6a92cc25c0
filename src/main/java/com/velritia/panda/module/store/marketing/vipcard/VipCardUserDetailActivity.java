/*
 * Shows one member card holder's details for the current store, fetched from the member_detail API
 * with the bangding_id of the order passed in the intent. onCreate binds views, registers with
 * EventBus, reads the order and starts the first load. Every later reload goes through postRefresh
 * to loadDetail, whether it comes from a swipe, an UPDATE event or a result from the card list
 * screen. A successful response is parsed into the user field and drawn by bindUser, and the three
 * tappable rows pass that field on to the next screen.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.VipCardOrder;
import com.velritia.panda.dao.entity.store.VipCardUser;
import com.velritia.panda.module.common.user.UserSession;

import de.greenrobot.event.EventBus;

/**
 * 会员详情
 */
public class VipCardUserDetailActivity extends BaseActivity {

    @BindView(R.id.vcud_refresh)
    SwipeRefreshLayout vcudRefresh;

    @BindView(R.id.vcud_store_name)
    TextView vcudStoreName;

    @BindView(R.id.vcud_card_name)
    TextView vcudCardName;

    @BindView(R.id.vcud_discount_1)
    ImageView vcudDiscount1;

    @BindView(R.id.vcud_discount_2)
    ImageView vcudDiscount2;

    @BindView(R.id.vcud_phone)
    TextView vcudPhone;

    @BindView(R.id.vcud_amount)
    TextView vcudAmount;

    @BindView(R.id.vcud_consume)
    TextView vcudConsume;

    @BindView(R.id.vcud_recharge)
    TextView vcudRecharge;

    @BindView(R.id.vcud_create_time)
    TextView vcudCreateTime;

    /**
     * Null until the first successful detail response, then replaced on each later success; passed
     * as the vip_card_user extra to the next screens.
     */
    private VipCardUser user;
    /**
     * Read once from the vip_card_order extra, which the adapter supplies; its bangding_id is sent
     * with every detail request.
     */
    private VipCardOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_user_detail);
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy; EventBus finds onEvent below by its name.
        EventBus.getDefault().register(this);

        loadOrderFromIntent();
        initViews();
        postRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * An UPDATE event triggers a reload; other types are ignored.
     */
    public void onEvent(VipCardUserEvent event) {
        if (event.getEventType() == VipCardUserEvent.UPDATE) {
            postRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 241 for the request started with 241 in onClick reloads; a cancelled or
        // other result leaves the data shown.
        if (requestCode == 241 && resultCode == 241) {
            postRefresh();
        }
    }

    @OnClick({
            R.id.vcud_consume_lyt,
            R.id.vcud_recharge_lyt,
            R.id.vcud_change_lyt
    })
    public void onClick(View v) {
        // Taps do nothing until a detail load has filled user, so the next screen never gets a
        // null extra.
        if (user == null) return;

        Intent intent = null;
        switch (v.getId()) {
            case R.id.vcud_consume_lyt:
                intent = new Intent(this, VipCardConsumeRecordActivity.class);
                intent.putExtra("vip_card_user", user);
                startActivity(intent);
                break;
            case R.id.vcud_recharge_lyt:
                intent = new Intent(this, VipCardRechargeRecordActivity.class);
                intent.putExtra("vip_card_user", user);
                startActivity(intent);
                break;
            case R.id.vcud_change_lyt:
                intent = new Intent(this, VipCardListActivity.class);
                intent.putExtra("vip_card_user", user);
                // Started for a result so the reload check in onActivityResult runs on return.
                startActivityForResult(intent, 241);
                break;
        }
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadDetail();
    }

    private void loadOrderFromIntent() {
        order = (VipCardOrder) getIntent().getSerializableExtra("vip_card_order");
    }

    private void initViews() {
        setTitleWithBack("会员详情");

        vcudRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
    }

    private void bindUser(VipCardUser user) {
        vcudStoreName.setText(UserSession.getStoreName());
        vcudCardName.setText(user.getName());

        // A discount of exactly 10 uses the single num_10 image and hides the second; any other
        // value, e.g. 8.5, sets both images from DiscountDigits and shows the second again, since
        // a reload may change the value.
        if (user.getDiscount() == 10) {
            vcudDiscount1.setImageResource(R.drawable.num_10);
            vcudDiscount2.setVisibility(View.GONE);
        } else {
            float discount = user.getDiscount();
            vcudDiscount1.setImageResource(DiscountDigits.integerRes(discount));
            vcudDiscount2.setImageResource(DiscountDigits.decimalRes(discount));
            vcudDiscount2.setVisibility(View.VISIBLE);
        }

        vcudPhone.setText(String.format("绑定手机号：%s", user.getPhone()));
        vcudAmount.setText(StringUtils.formatText(user.getAmount()));
        vcudConsume.setText(String.format("%s笔", user.getConsumption_count()));
        vcudRecharge.setText(String.format("%s元", user.getRecharge_amount()));
        // The long literal makes the product a long, so 1,600,000,000 becomes 1,600,000,000,000
        // without wrapping int range.
        vcudCreateTime.setText(String.format("开卡时间：%s", DateUtils.formatSmartTime(user.getCdate() * 1000L)));
    }

    private void loadDetail() {
        final MRequestParams params = new MRequestParams();
        params.putApiType("member_detail");
        params.put("bangding_id", order.getBangding_id());
        params.put("store_id", UserSession.getStoreId());
        getHttpClient().postSigned(this, params, new MRespHandler(this) {

            @Override
            public void onStart() {
                vcudRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject data = resp.getJSONObject("data");
                // A response without data leaves the previous user and views unchanged.
                if (data == null) return;
                // The assignment runs before bindUser, so the click handlers see the same object
                // that is on screen.
                bindUser(user = JSON.parseObject(data.toJSONString(), VipCardUser.class));
            }

            @Override
            public void onFinish() {
                vcudRefresh.setRefreshing(false);
            }
        });
    }
}
