/*
 * Builds the header placed above the transaction list. It shows the summary amount and count, the
 * time range, the store name and the update prompt. Its reset and export buttons call back into
 * the owning TransactionsActivity.
 */
package com.velritia.panda.module.common.cash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.BaseActivityView;

/**
 * 交易明细头部布局
 */
public class TransactionsHeaderView extends BaseActivityView {
    public TransactionsHeaderView(BaseActivity activity) {
        super(activity);

        // Inflating the layout here lets the views below be bound before the activity configures
        // them in initViews.
        inflateLayout(R.layout.view_transactions_header);

        // 消除背景透传
        getRootView().setOnClickListener(null);
    }

    @BindView(R.id.t_amount)
    TextView tAmount;// 收款金额
    @BindView(R.id.t_sl)
    ImageView tSl;
    @BindView(R.id.t_total)
    TextView tTotal;
    @BindView(R.id.t_time_bucket)
    TextView tTimeBucket;
    @BindView(R.id.t_time_all)
    TextView tTimeAll;// 全部
    @BindView(R.id.t_export)
    TextView tExport;// 导出
    @BindView(R.id.t_store_name)
    TextView tStoreName;// 门店名称
    @BindView(R.id.t_update_prompt)
    TextView tUpdatePrompt;
    @BindView(R.id.t_store_time)
    TextView tStoreTime;
    @BindView(R.id.t_condition)
    LinearLayout tCondition;

    @OnClick(R.id.t_time_all)
    void tTimeAllOnClicked() {
        // The header is reset before the activity reloads: the reset button is hidden and the
        // plain "交易明细" title is restored.
        tTimeAll.setVisibility(View.INVISIBLE);
        tTimeBucket.setText("交易明细");

        // The cast requires the owning activity to be a TransactionsActivity; any other activity
        // would throw ClassCastException.
        TransactionsActivity ca = (TransactionsActivity) getActivity();
        ca.resetTimeFilter();
    }

    @OnClick(R.id.t_export)
    void tExportOnClicked() {
        TransactionsActivity ca = (TransactionsActivity) getActivity();
        // The export uses the activity's current criteria, not anything held in this header.
        ca.exportData();
    }
}
