/*
 * Header view for the customer marketing screen. Tapping the statistics block opens one of three
 * marketing tools, chosen by the statisticsType of the hosting CustomerActivity2: fission list,
 * full-cut, or the VIP card.
 */
package com.velritia.panda.module.store.customer.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.BaseActivityView;
import com.velritia.panda.module.store.customer.entity.CustomerStatisticsType;
import com.velritia.panda.module.store.marketing.fission.FissionListActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardLauncher;
import com.velritia.panda.base.activity.BaseActivity;

/**
 * 顾客营销顶部内容
 */

public class CustomerHeaderView extends BaseActivityView {
    /**
     * Created once in the constructor and used for the REPEAT case.
     */
    private VipCardLauncher vipCard;

    @BindView(R.id.customer_statistics_title)
    TextView customerStatisticsTitle;
    @BindView(R.id.customer_statistics_summary)
    TextView customerStatisticsSummary;
    @BindView(R.id.customer_statistics)
    LinearLayout customerStatistics;
    @BindView(R.id.customer_notice_text)
    TextView customerNoticeText;
    @BindView(R.id.customer_notice)
    RelativeLayout customerNotice;

    public CustomerHeaderView(BaseActivity activity) {
        super(activity);
        inflateLayout(R.layout.view_customer_header);
        // Binds against this view's root, so inflateLayout must run first.
        ButterKnife.bind(this, getRootView());
        vipCard = new VipCardLauncher((BaseActivity) getActivity());
    }

    @OnClick(R.id.customer_statistics)
    public void onViewClicked() {
        // The host activity must be a CustomerActivity2, otherwise the cast throws
        // ClassCastException. The type must also be non-null, since switching on a null enum
        // throws.
        CustomerStatisticsType type = ((CustomerActivity2) getActivity()).statisticsType;
        switch (type) {
            case TRAFFIC:   //流量
                Intent intent1 = new Intent(getActivity(), FissionListActivity.class);
                getActivity().startActivity(intent1);
                break;
            case PRICE:     //客单价
                Intent intent2 = new Intent(getActivity(), FullCutActivity.class);
                getActivity().startActivity(intent2);
                break;
            case REPEAT:    //回头率
                // This is the only case that goes through the launcher instead of starting an
                // activity directly.
                vipCard.openVipCard();
                break;
        }
    }
}
