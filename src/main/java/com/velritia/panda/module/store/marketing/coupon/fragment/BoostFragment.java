/*
 * Shows the current Boost's time window, its rules and four statistics inside BoostActivity. It
 * reads "boost" and "history" from the host activity's intent rather than from fragment arguments.
 * onViewCreated runs loadArguments, initViews and loadStatistics in that order, because the views
 * need the Boost and the statistics request needs its id and the four counter views. Tap targets
 * open the claimed-coupon list, the used-coupon list (status 2) or the history screen. The
 * statistics come from a signed "lijin_data" request.
 */
package com.velritia.panda.module.store.marketing.coupon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.Boost;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.marketing.coupon.activity.BoostListActivity;
import com.velritia.panda.module.store.marketing.coupon.activity.CouponListActivity;

import ui.fragment.BaseFragment;

public class BoostFragment extends BaseFragment {

    private Boost boost;
    /**
     * Taken from the host's "history" extra and false when that extra is absent. When true, the
     * history tap closes the host instead of opening another history screen.
     */
    private boolean history;

    /**
     * These four views are held in fields because loadStatistics' callback fills them after the
     * request returns.
     */
    private TextView passedText;
    private TextView usedText;
    private TextView amountText;
    private TextView cutText;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boost, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadArguments();
        initViews();
        loadStatistics();
    }

    /**
     * 加载传入数据
     */
    private void loadArguments() {
        // initViews and loadStatistics both use boost without a null check, so the host must put
        // "boost" on its intent before this fragment is added.
        boost = (Boost) getActivity().getIntent().getSerializableExtra("boost");
        history = getActivity().getIntent().getBooleanExtra("history", false);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        passedText = (TextView) findViewById(R.id.boost_passed);
        usedText = (TextView) findViewById(R.id.boost_used);
        amountText = (TextView) findViewById(R.id.boost_amount);
        cutText = (TextView) findViewById(R.id.boost_cut);

        TextView boostTime = (TextView) findViewById(R.id.boost_time);
        TextView boostRule = (TextView) findViewById(R.id.boost_rule);

        // Start and end are in seconds and are multiplied into milliseconds, then rendered as
        // year.month.day hour:minute and joined with " - ".
        String starttime = DateUtils.formatDate(boost.getStarttime() * 1000L, "yyyy.MM.dd HH:mm");
        String endtime = DateUtils.formatDate(boost.getEndtime() * 1000L, "yyyy.MM.dd HH:mm");
        boostTime.setText(String.format("%s - %s", starttime, endtime));

        // The placeholders are filled in order: minimum amount, maximum amount, maximum number of
        // claimers, spending threshold and cashback per invited friend. %d needs an integer
        // argument; Java throws IllegalFormatConversionException if it gets a floating-point
        // value.
        String rule = "1. 礼金范围: %.2f元 - %.2f元\n2. 顾客分享的礼金最多支持%d人领取\n3. 礼金使用门槛: 消费满%.2f元可用\n4. 顾客每邀请一位好友到店消费，返该顾客%.2f元";
        boostRule.setText(String.format(rule, boost.getMin_amount(), boost.getMax_amount(), boost.getSum_num(), boost.getReach_amount(), boost.getCashback()));

        findViewById(R.id.boost_passed_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "status" extra is sent, so CouponListActivity uses its default of 1 and shows
                // the unfiltered claim list.
                Intent intent = new Intent(getActivity(), CouponListActivity.class);
                intent.putExtra("boost", boost);
                startActivity(intent);
            }
        });

        findViewById(R.id.boost_statistic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CouponListActivity.class);
                intent.putExtra("boost", boost);
                // Status 2 makes CouponListActivity send the status filter and use the usage-list
                // title.
                intent.putExtra("status", 2);
                startActivity(intent);
            }
        });

        findViewById(R.id.boost_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the history context, finishing the host avoids stacking a second history
                // screen on top.
                if (history) {
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), BoostListActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 加载统计数据
     */
    private void loadStatistics() {
        MRequestParams params = new MRequestParams();
        params.putApiType("lijin_data");
        params.put("store_id", UserSession.getStoreId());
        params.put("boost_id", boost.getId());

        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonResult) {
                JSONObject data = jsonResult.getJSONObject("data");
                // Without a "data" object the counters keep whatever text the layout gave them.
                if (data == null) {
                    return;
                }

                // The four server values are shown as strings exactly as received, with no
                // formatting.
                passedText.setText(data.getString("countone"));
                usedText.setText(data.getString("counttwo"));
                amountText.setText(data.getString("total_amount"));
                cutText.setText(data.getString("down_amount"));
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, hiding the loader that onStart showed.
                hideLoading();
            }
        });
    }

}
