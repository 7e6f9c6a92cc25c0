/*
 * Displays one member card order from the vip_card_order extra: amount, member phone, card name
 * and time, with the label texts set in code. Subclasses change only the title through
 * getDetailTitle, which onCreate reads before it fills in the fields.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.VipCardOrder;

/**
 * 会员卡充值详情
 */
public class VipCardRechargeDetailActivity extends BaseActivity {

    @BindView(R.id.vcbd_amount)
    TextView vcbdAmount;
    @BindView(R.id.vcbd_num_label)
    TextView vcbdNumLabel;
    @BindView(R.id.vcbd_num)
    TextView vcbdNum;
    @BindView(R.id.vcbd_pay_type_label)
    TextView vcbdPayTypeLabel;
    @BindView(R.id.vcbd_pay_type)
    TextView vcbdPayType;
    @BindView(R.id.vcbd_time_label)
    TextView vcbdTimeLabel;
    @BindView(R.id.vcbd_time)
    TextView vcbdTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_buy_detail);
        ButterKnife.bind(this);
        setTitleWithBack(getDetailTitle());

        // order is used without a null check, so the vip_card_order extra is required.
        VipCardOrder order = (VipCardOrder) getIntent().getSerializableExtra("vip_card_order");
        vcbdAmount.setText(StringUtils.formatText(order.getAmount()));
        vcbdNumLabel.setText("会员手机号");
        vcbdNum.setText(order.getPhone());
        vcbdPayTypeLabel.setText("会员卡");
        vcbdPayType.setText(order.getCard_name());
        vcbdTimeLabel.setText("时间");
        // cdate is in seconds; multiplying by 1000L makes the result a long, so 86400 becomes
        // 86400000 ms without int overflow.
        vcbdTime.setText(DateUtils.formatSmartTime(order.getCdate() * 1000L));
    }

    /**
     * Overridden by the consumption detail screen; the base class returns the recharge title.
     */
    protected String getDetailTitle() {
        return "充值详情";
    }
}
