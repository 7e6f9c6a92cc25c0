/*
 * Serves as the header of the VIP card screen: it inflates its own layout, exposes summary text
 * views for the host to fill, and turns taps on five views into launches of record, purchase and
 * card-opening screens. The companion binding class fills the annotated fields and routes clicks
 * to onViewClicked. Several branches cast the host to VipCardActivity to read its card count,
 * service charge and minimum discount, so the header only works inside that activity.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.BaseActivityView;

public class VipCardHeader extends BaseActivityView {
    @BindView(R.id.vc_prompt)
    View vcPrompt;
    @BindView(R.id.vc_count)
    TextView vcCount;
    @BindView(R.id.vc_remain_card)
    TextView vcRemainCard;
    @BindView(R.id.vc_recharge_amount)
    TextView vcRechargeAmount;
    @BindView(R.id.vc_consume_amount)
    TextView vcConsumeAmount;
    @BindView(R.id.vc_open)
    Button vcOpen;
    @BindView(R.id.vc_recharge_lyt)
    LinearLayout vcRechargeLyt;
    @BindView(R.id.vc_consume_lyt)
    LinearLayout vcConsumeLyt;

    public VipCardHeader(BaseActivity activity) {
        super(activity);
        inflateLayout(R.layout.header_vip_card);
        // Setting even a null listener marks the root clickable, so taps on blank header space
        // stop at the header instead of reaching views underneath.
        getRootView().setOnClickListener(null);
    }

    /**
     * vc_buy has no field here and is reached only through this handler.
     */
    @OnClick({R.id.vc_count, R.id.vc_open, R.id.vc_buy, R.id.vc_recharge_lyt, R.id.vc_consume_lyt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vc_buy:
                Intent buy = new Intent(getActivity(), VipCardBuyActivity.class);
                // Values are read from the host at click time, so the purchase screen gets the
                // current card count and price; any other host type fails this cast with
                // ClassCastException.
                buy.putExtra("remain", ((VipCardActivity) getActivity()).cardNum);
                buy.putExtra("price", ((VipCardActivity) getActivity()).serviceCharge);
                getActivity().startActivity(buy);
                break;
            //充值记录
            case R.id.vc_recharge_lyt:
                Intent recharge = new Intent(getActivity(), VipCardRechargeRecordActivity.class);
                getActivity().startActivity(recharge);
                break;
            //开卡记录
            case R.id.vc_count:
                Intent open = new Intent(getActivity(), VipCardOpenRecordActivity.class);
                getActivity().startActivity(open);
                break;
            //消费记录
            case R.id.vc_consume_lyt:
                Intent consume = new Intent(getActivity(), VipCardConsumeRecordActivity.class);
                getActivity().startActivity(consume);
                break;
            case R.id.vc_open://我要开卡
                Intent intent = new Intent(getActivity(), VipCardQRCodeActivity.class);
                // Passes the host's minimum discount under the "lowest_discount" key for the QR
                // code screen.
                intent.putExtra("lowest_discount", ((VipCardActivity) getActivity()).minDiscount);
                getActivity().startActivity(intent);
                break;
        }
    }
}
