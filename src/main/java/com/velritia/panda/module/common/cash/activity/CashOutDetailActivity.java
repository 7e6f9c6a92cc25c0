/*
 * Shows one withdrawal record. onCreate binds the views, inserts a CashOutShopsView at the top of
 * the collapsed shop list, and then calls loadDetail. loadDetail posts a signed pay_detail request
 * with the intent's id. Its success callback parses the data object into a CashOut and fills in
 * the amount, the wallet or bank target, the status, the fee, the settlement time, the shop list
 * and the fee rates. The click handlers depend on state set there: phone feeds the applicant call,
 * and wxRate/zfbRate feed both the rate line and the spec dialog, so both show the "0.00" defaults
 * until a response with stores arrives.
 */
package com.velritia.panda.module.common.cash.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.PhoneCaller;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.store.CashOut;
import com.velritia.panda.module.common.cash.dialog.WithdrawalSpecDialog;
import com.velritia.panda.module.common.cash.view.CashOutShopsView;
import com.velritia.panda.module.common.user.UserSession;

import java.util.Arrays;
import java.util.Locale;

/**
 * 提现详情
 */
public class CashOutDetailActivity extends BaseActivity {
    @BindView(R.id.cod_amount)
    TextView mTVAmount;
    @BindView(R.id.cod_prompt)
    TextView mTVPrompt;
    @BindView(R.id.cod_shops)
    LinearLayout mLLShops;
    @BindView(R.id.cod_shop_total)
    TextView mTVShopTotal;
    @BindView(R.id.cod_shop_arrow)
    ImageView mIVShopArrow;
    @BindView(R.id.cod_bank_logo)
    ImageView mIVBankLogo;
    @BindView(R.id.cod_bank_name)
    TextView mTVBankName;
    @BindView(R.id.cod_bankcard)
    TextView mTVBankcard;
    @BindView(R.id.cod_no)
    TextView mTVNo;
    @BindView(R.id.cod_settle_time)
    TextView mTVSettleTime;
    @BindView(R.id.cod_status)
    TextView mTVStatus;
    @BindView(R.id.cod_settled)
    View mVSettled;
    @BindView(R.id.cod_settled_time)
    TextView mTVSettledTime;
    @BindView(R.id.cod_trading_fee_lyt)
    View mVTradingFeeLyt;
    @BindView(R.id.cod_trading_fee)
    TextView mTVTradingFee;
    @BindView(R.id.cod_applicant_name)
    TextView mTVApplicantName;
    @BindView(R.id.cod_service)
    View mVService;
    @BindView(R.id.cod_service_phone)
    TextView mTVServicePhone;
    @BindView(R.id.cod_rate)
    TextView mTVRate;
    private UserSession userManager;
    /**
     * Places calls and also receives the permission result forwarded from
     * onRequestPermissionsResult, so it is created in onCreate before any call button can be
     * tapped.
     */
    private PhoneCaller phoneHelper;
    /**
     * Whether the shop list is open; it starts false to match the GONE visibility set in onCreate,
     * and only openShops changes it.
     */
    private boolean expanded;
    /**
     * Applicant phone number; it stays null until loadDetail succeeds, and exCall passes it on
     * unchanged.
     */
    private String phone;
    private CashOutShopsView shopsView;
    // 默认为百分之零
    private String wxRate = "0.00";
    private String zfbRate = "0.00";

    @OnClick(R.id.cod_open_shops)
    void openShops() {
        // Rotation targets are absolute, so repeated taps swing the arrow between 0 and 90 degrees
        // while the list toggles between GONE and VISIBLE.
        if (expanded) {
            expanded = false;
            mLLShops.setVisibility(View.GONE);
            mIVShopArrow.animate().rotation(0);
        } else {
            expanded = true;
            mLLShops.setVisibility(View.VISIBLE);
            mIVShopArrow.animate().rotation(90);
        }
    }

    @OnClick(R.id.cod_applicant_call)
    void exCall() {
        // 申请人
        phoneHelper.callPhone(phone);
    }

    @OnClick(R.id.cod_warn)
    void exWarn() {
        // Passes the current rate strings, which are still "0.00" if the detail has not loaded
        // yet.
        new WithdrawalSpecDialog(this, wxRate, zfbRate).show();
    }

    @OnClick(R.id.cod_service)
    void callService() {
        // Dials whatever text the service phone view currently shows.
        phoneHelper.callPhone(mTVServicePhone.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_detail);
        ButterKnife.bind(this);
        setTitleWithBack("提现详情");
        userManager = UserSession.currentSession();
        phoneHelper = new PhoneCaller(this);

        shopsView = new CashOutShopsView(this);
        // Index 0 places the shops view above any children the layout already gives mLLShops.
        mLLShops.addView(shopsView.getRootView(), 0);
        mLLShops.setVisibility(View.GONE);

        // The detail is requested once per onCreate, after the views and helpers it writes to
        // exist.
        loadDetail();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PhoneCaller act on the outcome of a call permission it asked for.
        phoneHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        MRequestParams params = new MRequestParams();
        params.putApiType("pay_detail");
        // A missing id extra defaults to 0 and is still sent.
        params.put("id", getIntent().getLongExtra("id", 0));
        getFallbackHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                // Loading
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Without a data object the callback returns before touching any view, so the
                // layout's defaults stay.
                JSONObject jsonObject = response.getJSONObject("data");
                if (jsonObject == null) return;
                // Round-trips the object through a JSON string to map it onto CashOut.
                CashOut model = JSON.parseObject(jsonObject.toJSONString(), CashOut.class);

                phone = model.getPhone();

                // 提现金额
                mTVAmount.setText(String.format(Locale.CHINA, "¥%.2f", model.getPay_money()));

                // 银行卡
                ImageLoadHelper.displayImageIfChanged(model.getLogo_url(), mIVBankLogo);
                // 交易信息
                mTVNo.setText(model.getTx_no());
                // The 1000L literal makes the product a long; for example, 1,600,000,000 × 1000
                // would not fit in an int.
                mTVSettleTime.setText(DateUtils.formatSmartTime(model.getCdate() * 1000L));
                mTVApplicantName.setText(model.getName());
                // 交易状态
                mTVStatus.setText(statusText(model.getPay_status()));
                // Bank code 15 or 0 is shown as the WeChat wallet with no card number or fee;
                // statuses other than 0 to 2, such as -1, show the service row and the failure
                // hints instead.
                if (model.getBank() == 15 || model.getBank() == 0) {
                    // 微信零钱包
                    mTVBankName.setText("微信零钱包");
                    mTVBankcard.setText("请至微信零钱包中查看提现金额");
                    mVTradingFeeLyt.setVisibility(View.GONE);
                    if (model.getPay_status() == 0 || model.getPay_status() == 1 || model.getPay_status() == 2) {
                        mVService.setVisibility(View.GONE);
                    } else {
                        mVTradingFeeLyt.setVisibility(View.GONE);
                        mVService.setVisibility(View.VISIBLE);
                        // 常见失败原因
                        mTVPrompt.setText("常见失败原因：\n1.检测是否错把个人账户选择为了公司账户\n2.检测银行卡号、预留手机号、开户地区等基本信\n息是否输入正确");
                    }
                } else {
                    // 银行卡
                    mTVBankName.setText(model.getBank_name());
                    // The text keeps only the last four characters, e.g. "1234567890" becomes
                    // "7890", followed by account_type read straight from the raw response.
                    String card_number = model.getCard_number();
                    // 卡号尾号及结算卡账户类型
                    mTVBankcard.setText(String.format("尾号 %s %s", card_number.substring(card_number.length() - 4, card_number.length()), jsonObject.getString("account_type")));
                    // Statuses 0 to 2 show a struck-through fee and hide the service row; any
                    // other status swaps the two and shows the failure hints.
                    if (model.getPay_status() == 0 || model.getPay_status() == 1 || model.getPay_status() == 2) {
                        mVTradingFeeLyt.setVisibility(View.VISIBLE);
                        mVService.setVisibility(View.GONE);
                        String account_type = model.getAccount_type();
                        // 交易费用
                        mTVTradingFee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        // A personal account shows ¥1.00 and a company account ¥2.00; a type
                        // containing neither word leaves the fee text unchanged.
                        if (account_type.contains("个人")) {
                            mTVTradingFee.setText("¥1.00");
                        } else if (account_type.contains("公司")) {
                            mTVTradingFee.setText("¥2.00");
                        }
                    } else {
                        mVTradingFeeLyt.setVisibility(View.GONE);
                        mVService.setVisibility(View.VISIBLE);
                        // 常见失败原因
                        mTVPrompt.setText("常见失败原因：\n1.检测是否错把个人账户选择为了公司账户\n2.检测银行卡号、预留手机号、开户地区等基本信\n息是否输入正确");
                    }
                }

                // 结算周期
                if (model.getPay_status() == 0 || model.getPay_status() == 1) {
                    // Only statuses 0 and 1 show the settlement time; status 2 and every other
                    // status hide it.
                    mVSettled.setVisibility(View.VISIBLE);
                    mTVSettledTime.setText(model.getTimestr());
                } else {
                    mVSettled.setVisibility(View.GONE);
                }

                // The count comes from store_num, not from the length of the store list below.
                mTVShopTotal.setText(String.format(Locale.CHINA, "提现金额来自 %d 家门店", model.getStore_num()));
                // Only a non-empty store list fills the shops view and overrides the rates, and
                // the rates are taken from the first store alone.
                if (model.getStorelist() != null && model.getStorelist().length > 0) {
                    shopsView.showPayShops(Arrays.asList(model.getStorelist()), 0, model.getPay_money());
                    Store store = model.getStorelist()[0];
                    if (store != null) {
                        wxRate = store.getWx_rate();
                        zfbRate = store.getZfb_rate();
                    }
                }
                // Runs even when there are no stores, so the rate line then formats the default
                // "0.00" values.
                mTVRate.setText(String.format(Locale.CHINA, getString(R.string.cash_out_rate), wxRate, zfbRate));

            }

            @Override
            public void onFinish() {
                // End Loading
                hideLoading();
            }
        });
    }

    /**
     * Maps -1, 0, 1 and 2 to status labels; any other value yields an empty string.
     */
    private String statusText(int payStatus) {
        String text = "";
        switch (payStatus) {
            case -1:
                text = "提现失败";
                break;
            case 0:
                text = "申请提现";
                break;
            case 1:
                text = "提交第三方成功";
                break;
            case 2:
                text = "提现成功";
                break;
        }
        return text;
    }
}
