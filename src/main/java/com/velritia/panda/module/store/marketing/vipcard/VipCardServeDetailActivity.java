/*
 * Shows one vip card service fee payment, read from the VipCardServeOrder passed in the intent
 * under "order". onCreate fills four text views: the formatted amount, the card count with a unit
 * suffix, a fixed payment-method label and the pay time.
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
import com.velritia.panda.dao.entity.store.VipCardServeOrder;

import java.text.MessageFormat;

/**
 * 会员卡服务费支付详情
 */
public class VipCardServeDetailActivity extends BaseActivity {

    @BindView(R.id.vcbd_amount)
    TextView vcbdAmount;
    @BindView(R.id.vcbd_num)
    TextView vcbdNum;
    @BindView(R.id.vcbd_pay_type)
    TextView vcbdPayType;
    @BindView(R.id.vcbd_time)
    TextView vcbdTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_buy_detail);
        ButterKnife.bind(this);
        setTitleWithBack("服务费详情");

        // The order extra must be present, because every line below reads from it.
        VipCardServeOrder order = (VipCardServeOrder) getIntent().getSerializableExtra("order");
        vcbdAmount.setText(StringUtils.formatFloat(order.getAmounts()));
        vcbdNum.setText(MessageFormat.format("{0} 张", order.getCard_count()));
        vcbdPayType.setText("微信支付");
        // pay_time is multiplied by 1000L, which turns seconds into milliseconds for formatting;
        // for example 1500000000 becomes 1500000000000.
        vcbdTime.setText(DateUtils.formatSmartTime(order.getPay_time() * 1000L));
    }
}
