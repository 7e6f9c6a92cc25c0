/*
 * Shows one card-purchase record passed in through the launching intent. After binding the views
 * it reads the VipCardBuyDetail stored under "detail" and copies its amount, card count, payment
 * type name and payment time into the text views.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.dao.entity.store.VipCardBuyDetail;

import java.text.MessageFormat;

public class VipCardBuyDetailActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.vcbd_amount)
    TextView vcbdAmount;
    @BindView(R.id.vcbd_sl)
    ImageView vcbdSl;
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

        setTitleWithBack("购卡详情");
        Intent intent = getIntent();
        // The intent must carry a Serializable VipCardBuyDetail under "detail", which
        // VipCardBuyRecordAdapter's row click supplies.
        VipCardBuyDetail detail = (VipCardBuyDetail) intent.getSerializableExtra("detail");
        vcbdAmount.setText(detail.getAmounts());
        // MessageFormat puts the count into the pattern; for a count of 2 the text becomes "2 张".
        vcbdNum.setText(MessageFormat.format("{0} 张", detail.getCard_count()));
        vcbdPayType.setText(detail.getPay_type_name());
        vcbdTime.setText(detail.getPay_time_s());
    }
}
