/*
 * Shows the settlement account for one payment. It reads the pay_date and channel_id extras from
 * the launching intent and asks SettlementApi for the account info. A loading indicator is shown
 * between the request's start and finish callbacks. On success, the response's data object is
 * mapped to a SettlementAccount and its values are written into the bound text views.
 */
package com.velritia.panda.module.common.settlement;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.SettlementAccount;

/**
 * 结算账户页面
 */
public class SettlementAccountActivity extends BaseActivity {

    @BindView(R.id.sa_account_type)
    TextView saAccountType;
    @BindView(R.id.sa_name_label)
    TextView saNameLabel;
    @BindView(R.id.sa_name)
    TextView saName;
    @BindView(R.id.sa_bank)
    TextView saBank;
    @BindView(R.id.ba_bank_account)
    TextView baBankAccount;
    @BindView(R.id.sa_branch)
    TextView saBranch;

    /**
     * Built in onCreate before loadAccount, which uses it right away.
     */
    private SettlementApi presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_account);
        ButterKnife.bind(this);

        setTitleWithBack("结算账户");
        presenter = new SettlementApi(this);

        loadAccount();

    }

    private void loadAccount() {
        // If an extra is missing, getStringExtra returns null and that null is passed on as it is.
        presenter.loadSettleAccountInfo(getIntent().getStringExtra("pay_date"), getIntent().getStringExtra("channel_id"), new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // fastjson's getJSONObject returns null when the key is absent, and bindAccount
                // then leaves the views unchanged.
                JSONObject data = response.getJSONObject("data");
                bindAccount(data);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void bindAccount(JSONObject data) {
        if (data == null) {
            return;
        }
        // Serialises the object back to text and parses it into the entity, which maps the JSON
        // keys onto the entity's properties.
        SettlementAccount account = JSON.parseObject(data.toJSONString(), SettlementAccount.class);

        saAccountType.setText(account.getAccount_type_name());
        // An account_type of 2 labels the name as company name (公司名称). Any other value, for
        // example 1, labels it as cardholder (持卡人).
        saNameLabel.setText(account.getAccount_type() == 2 ? "公司名称" : "持卡人");
        saName.setText(account.getCardholder());
        baBankAccount.setText(account.getCard_number());
        saBank.setText(account.getBankname());
        saBranch.setText(account.getSubBankName());
    }

}
