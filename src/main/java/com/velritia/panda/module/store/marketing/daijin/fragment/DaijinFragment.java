/*
 * Shows the details of one Daijin handed over by the hosting activity's intent: its time range,
 * its per-assist amount range, and one table row per DaijinHbLevel parsed from a JSON string
 * extra, followed by four counters fetched from the server. onViewCreated runs loadArguments, then
 * initViews, then loadData, and this order is required because both later steps dereference
 * daijin. The counter TextViews must also be bound before the response arrives. Tapping the
 * layouts opens HongbaoListActivity (with or without a status extra), DaijinStatisticsActivity or
 * the history list.
 */
package com.velritia.panda.module.store.marketing.daijin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.Daijin;
import com.velritia.panda.dao.entity.store.DaijinHbLevel;
import com.velritia.panda.module.store.marketing.daijin.activity.DaijinListActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.DaijinStatisticsActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.HongbaoListActivity;

import ui.fragment.BaseFragment;
import store.StoreManager;

import java.util.List;
import java.util.Locale;

public class DaijinFragment extends BaseFragment {

    private Daijin daijin;

    private List<DaijinHbLevel> levels;

    /**
     * Only read by the history button handler, where it chooses between closing the current
     * activity and opening DaijinListActivity.
     */
    private boolean historyMode; // true when opened from the history list

    /**
     * Filled only from the "hongbao_data" response in loadData, and stay at their layout defaults
     * until that response arrives.
     */
    private TextView passedView;
    private TextView usedView;

    private TextView amountView;
    private TextView cutView;

    private TableLayout infoLayout;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daijin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        initViews();
        loadData();
    }

    private void loadArguments() {
        // The "daijin" extra must be present, since initViews and loadData use daijin without a
        // null check.
        daijin      = (Daijin) getActivity().getIntent().getSerializableExtra("daijin");
        // The levels come as a JSON array string rather than a serializable list; addLevelViews
        // tolerates a null result.
        levels      = JSON.parseArray(getActivity().getIntent().getStringExtra("levels"), DaijinHbLevel.class);
        // Defaults to false when the extra is absent.
        historyMode = getActivity().getIntent().getBooleanExtra("history", false);
    }

    private void initViews() {
        passedView = (TextView) findViewById(R.id.daijin_passed);
        usedView = (TextView) findViewById(R.id.daijin_used);

        amountView = (TextView) findViewById(R.id.daijin_amount);
        cutView = (TextView) findViewById(R.id.daijin_cut);

        infoLayout = (TableLayout) findViewById(R.id.daijin_info);

        TextView timeView = (TextView) findViewById(R.id.daijin_time );
        TextView ruleView = (TextView) findViewById(R.id.daijin_rule );

        // Start and end times are treated as seconds and scaled to milliseconds; the 1000L forces
        // long arithmetic, so for example 1,500,000,000 seconds becomes 1,500,000,000,000 ms
        // instead of overflowing an int.
        timeView.setText(String.format("%s - %s",
                                       DateUtils.formatDate(daijin.getStart_time() * 1000L,
                                                            "yyyy.MM.dd HH:mm"),
                                       DateUtils.formatDate(daijin.getEndtime() * 1000L,
                                                            "yyyy.MM.dd HH:mm")));

        // %.2f always prints two decimals, so a minimum of 0.5 shows as 0.50.
        ruleView.setText(String.format(Locale.CHINA,"每帮助好友助力1次，好友礼金金额 增加%.2f - %.2f元",
                                       daijin.getMin_amount(),
                                       daijin.getMax_amount()));

        findViewById(R.id.daijin_passed_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongbaoListActivity.class);
                intent.putExtra("daijin", daijin);
                startActivity(intent);
            }
        });

        // Same target as the passed layout, differing only by the "status" extra of 2, which
        // HongbaoListActivity interprets.
        findViewById(R.id.daijin_used_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongbaoListActivity.class);
                intent.putExtra("daijin", daijin);
                intent.putExtra("status", 2);
                startActivity(intent);
            }
        });

        findViewById(R.id.daijin_count_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DaijinStatisticsActivity.class);
                intent.putExtra("daijin", daijin);
                startActivity(intent);
            }
        });

        findViewById(R.id.daijin_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In history mode, finishing returns to the previous activity on the back stack
                // instead of stacking another DaijinListActivity.
                if (historyMode) {
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), DaijinListActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Runs last, after infoLayout has been bound.
        addLevelViews();
    }

    private void addLevelViews() {
        // A null list adds no rows, and so does an empty list.
        if (levels != null) {
            for (DaijinHbLevel level : levels) {
                // Inflated with attachToRoot false so the row receives infoLayout's layout params,
                // then added explicitly below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_daijinhblevel, infoLayout, false);

                TextView limitView = (TextView) view.findViewById(R.id.level_limit);
                TextView reachView = (TextView) view.findViewById(R.id.level_reach);
                TextView numView = (TextView) view.findViewById(R.id.level_num );
                TextView timeView = (TextView) view.findViewById(R.id.level_time);

                limitView.setText(String.format(Locale.CHINA, "%.2f", level.getOver_amount()));
                reachView.setText(String.format(Locale.CHINA, "满%.2f元可用", level.getReach_amount()));
                numView.setText(String.format(Locale.CHINA, "%d", level.getMax_num()));
                // Level times are shown exactly as the entity returns them, unlike the daijin
                // times above, which are converted from seconds.
                timeView.setText(String.format("%s - %s", level.getStart_time(), level.getEnd_time()));

                infoLayout.addView(view);
            }
        }
    }

    /**
     * Sends the store id and daijin id; the loading indicator stays up from onStart until
     * onFinish.
     */
    private void loadData() {
        MRequestParams params = new MRequestParams();
        params.putApiType("hongbao_data");
        params.put("store_id", StoreManager.getStoreId());
        params.put("daijin_id", daijin.getId());

        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Expects a "data" object carrying all four fields; the values are shown verbatim
                // without any number formatting.
                JSONObject data = response.getJSONObject("data");
                passedView.setText(data.getString("chuanbonum"));
                usedView.setText(data.getString("usenum"));
                amountView.setText(data.getString("sum_money"));
                cutView.setText(data.getString("down_amount"));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
