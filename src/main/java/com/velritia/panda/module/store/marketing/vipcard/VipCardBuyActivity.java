/*
 * Lets the store buy a batch of membership cards and pay for them through WxPayHelper. The unit
 * price and the remaining count come from the launching intent. The quantity is either one of
 * three presets or a typed number, and each change rebuilds the buy button's total through
 * calcTotal. Pressing buy creates a prepaid order, starts the payment and keeps its trade number;
 * a CardServePayEvent of type 0 then queries that order and acts on its trade state. A paid order
 * opens the result screen, and when that screen returns code 241 this one closes too.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.module.common.event.CardServePayEvent;
import com.velritia.panda.widget.view.PriceEditText;
import pay.WxPayHelper;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.MessageFormat;

public class VipCardBuyActivity extends BaseActivity {

    @BindView(R.id.vcb_num) PriceEditText vcbNum;
    @BindView(R.id.vcb_remain) TextView vcbRemain;
    @BindView(R.id.vcb_price) TextView vcbPrice;
    @BindView(R.id.vcb_buy) Button vcbBuy;
    @BindView(R.id.vcb_num1) RadioButton vcbNum1;
    @BindView(R.id.vcb_num2) RadioButton vcbNum2;
    @BindView(R.id.vcb_num3) RadioButton vcbNum3;
    @BindView(R.id.vcb_pick_num) RadioGroup vcbPickNum;

    /**
     * Price per card, taken from the intent; -1 when the intent has none.
     */
    private float price;
    /**
     * Set from the prepay response and read by queryOrder; it stays null until pay has succeeded
     * once.
     */
    private String outTradeNo;  /** 流水号 */
    private VipCardApi purchaser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_buy);
        ButterKnife.bind(this);
        // Registered so onEvent can react to the payment callback; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setTitleWithRightText("购买会员卡", "购卡记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VipCardBuyRecordActivity.class);
                startActivity(intent);
            }
        });

        String remain = getIntent().getStringExtra("remain");
        price = getIntent().getFloatExtra("price", -1);
        purchaser = new VipCardApi(this);

        vcbRemain.setText(MessageFormat.format("当前剩余张数：{0}张", remain));
        vcbPrice.setText(MessageFormat.format("{0}元/张 限时抢购", price));
        // Whole numbers only, up to 9999 cards.
        vcbNum.setPrecision(0);
        vcbNum.setMaxValue(9999);
        // The first preset is checked and the text field locked, so the screen opens with 100
        // cards selected.
        vcbPickNum.clearCheck();
        vcbPickNum.check(R.id.vcb_num1);
        disableNumInput();

        vcbNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds the label on every edit. calcTotal also enables or disables the buy
                // button as a side effect.
                vcbBuy.setText(MessageFormat.format("{0}{1} 立即购买", getString(R.string.rmb), calcTotal()));
            }
        });

        vcbBuy.setText(MessageFormat.format("{0}{1} 立即购买", getString(R.string.rmb), calcTotal()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.vcb_num, R.id.vcb_num1, R.id.vcb_num2, R.id.vcb_num3, R.id.vcb_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vcb_buy:
                pay();
                break;

            // Tapping the locked field unlocks it and clears the presets, so getSelectedNum falls
            // back to the typed number.
            case R.id.vcb_num:
                enableNumInput();
                vcbPickNum.clearCheck();
                vcbBuy.setText(MessageFormat.format("{0}{1} 立即购买", getString(R.string.rmb), calcTotal()));
                break;

            case R.id.vcb_num1:
            case R.id.vcb_num2:
            case R.id.vcb_num3:
                disableNumInput();
                vcbBuy.setText(MessageFormat.format("{0}{1} 立即购买", getString(R.string.rmb), calcTotal()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 241: the request code comes from handleTradeState, and the result
        // code is the one the result screen returns.
        if(requestCode == 241 && resultCode == 241) {
            finish();
        }
    }

    public void onEvent(CardServePayEvent event) {
        // Only type 0 starts the order query; other types are ignored.
        switch (event.getEventType()) {
            case 0:
                queryOrder();
                break;
        }
    }

    /**
     * The field can no longer be edited, but it still receives clicks, and onViewClicked uses
     * those clicks to unlock it.
     */
    private void disableNumInput() {
        vcbNum.setFocusable(false);
        vcbNum.setFocusableInTouchMode(false);
    }

    private void enableNumInput() {
        vcbNum.setFocusable(true);
        vcbNum.setFocusableInTouchMode(true);
        vcbNum.requestFocus();
        // Puts the cursor after the existing text before the keyboard opens.
        vcbNum.setSelection(vcbNum.getText().length());
        PermissionUtils.showSoftInput(vcbNum);
    }

    /**
     * The presets map to 100, 200 and 500; when no preset is checked, the typed text is parsed
     * instead.
     */
    private int getSelectedNum() {
        switch (vcbPickNum.getCheckedRadioButtonId()) {
            case R.id.vcb_num1:
                return 100;

            case R.id.vcb_num2:
                return 200;

            case R.id.vcb_num3:
                return 500;

            default:
                return StringUtils.parseIntSafe(vcbNum.getText().toString());
        }
    }

    private float calcTotal() {
        // A quantity of 0 disables the buy button, so nothing can be bought until a nonzero
        // quantity is chosen.
        if(getSelectedNum() == 0) {
            vcbBuy.setEnabled(false);
        } else {
            vcbBuy.setEnabled(true);
        }

        // Multiplies in BigDecimal, rounds half up to two places, then returns a float: 100 cards
        // at 2.5 gives 250.00.
        return BigDecimal.valueOf(getSelectedNum()).multiply(BigDecimal.valueOf(price))
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    // 预生成支付订单并调起支付
    private void pay() {
        // Sends the quantity and total to prepareMakeCard. On success, the returned mch_id,
        // prepay_id and nonce_str start the payment, and out_trade_no is kept for queryOrder.
        purchaser.prepareMakeCard(getSelectedNum(), calcTotal(), new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                WxPayHelper helper = new WxPayHelper(VipCardBuyActivity.this);
                helper.startPay(data.getString("mch_id"), data.getString("prepay_id"), data.getString("nonce_str"));
                outTradeNo = data.getString("out_trade_no");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    // 查询服务订单支付状态
    private void queryOrder() {
        MRequestParams params = new MRequestParams();
        params.putApiType("card_serve_order_query");
        params.put("out_trade_no", outTradeNo);

        getHttpClient().postSigned(this, params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The trade_state value alone decides the message or next screen in
                // handleTradeState.
                JSONObject data = response.getJSONObject("data");
                String tradeState = data.getString("trade_state");
                handleTradeState(tradeState);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void handleTradeState(String tradeState) {
        // SUCCESS opens the result screen and waits for its result, REVOKED shows nothing, and any
        // state not listed shows a generic error toast.
        switch (tradeState) {
            case "SUCCESS":
                startActivityForResult(new Intent(this, VipCardBuyResultActivity.class), 241);
                break;

            case "NOTPAY":
                ToastUtils.showMessage(VipCardBuyActivity.this, "未支付");
                break;

            case "USERPAYING":
                ToastUtils.showMessage(VipCardBuyActivity.this, "正在支付");
                break;

            case "REFUND":
                ToastUtils.showMessage(VipCardBuyActivity.this, "支付失败");
                break;

            case "CLOSED":
                ToastUtils.showMessage(VipCardBuyActivity.this, "订单已关闭");
                break;

            case "REVOKED":
                break;

            case "PAYERROR":
                ToastUtils.showMessage(VipCardBuyActivity.this, "支付错误");
                break;

            default:
                ToastUtils.showMessage(VipCardBuyActivity.this, "未知错误");
        }
    }
}
