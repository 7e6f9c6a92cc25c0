/*
 * Confirmation screen after a cash-out request. It shows the amount, fee and expected arrival time
 * from the intent extras. It then posts a CashOutEvent on the default EventBus so that subscribers
 * learn the cash-out finished.
 */
package com.velritia.panda.module.common.cash.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.store.event.CashOutEvent;

import de.greenrobot.event.EventBus;

import java.util.Locale;

/**
 * 提现申请成功界面
 */
public class CashOutSuccessActivity extends BaseActivity {

    @BindView(R.id.ss_money) TextView mTVMoney;
    @BindView(R.id.ss_trading_fee) TextView mTVTradingFee;
    @BindView(R.id.ss_time) TextView mTVTime;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_success);
        ButterKnife.bind(this);
        setTitleWithBack("提现成功");
        // Missing float extras show as 0.00; for example, 100 becomes "提现金额：100.00 元".
        mTVMoney.setText(String.format(Locale.CHINA, "提现金额：%.2f 元", getIntent().getFloatExtra("money", 0)));                  // 提现金额
        mTVTradingFee.setText(String.format(Locale.CHINA, "手续费：%.2f 元", getIntent().getFloatExtra("trading_fee", 0)));          // 手续费
        // A missing arrive_time is formatted by %s as the text "null".
        mTVTime.setText(String.format(Locale.CHINA, "预计到账时间：%s", getIntent().getStringExtra("arrive_time")));
        // Posted each time onCreate runs.
        EventBus.getDefault().post(new CashOutEvent(0)); // 通知提现完成
    }
}
