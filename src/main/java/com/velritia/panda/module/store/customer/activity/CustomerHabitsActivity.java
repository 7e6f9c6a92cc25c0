/*
 * Shows one customer's consumption-habit report. The name and avatar come from a serialized
 * Customer in the Intent, and loadHabits then fetches the habit data from the server. showHabits
 * turns each order_data entry into one legend row and one pie slice of the same color, and it sets
 * the average order values and two proportional bars. The load is deferred with postRunnable, and
 * the bar widths are computed from mIVAllLine's width at the time the response arrives.
 */
package com.velritia.panda.module.store.customer.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.Customer;
import com.velritia.panda.module.store.customer.entity.CustomerHabits;
import com.selvania.schartview.PieChartView;
import store.StoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerHabitsActivity extends BaseActivity {
    @BindView(R.id.ch_avatar)
    ImageView mIVAvatar;
    @BindView(R.id.ch_name)
    TextView mTVName;
    @BindView(R.id.ch_name2)
    TextView mTVName2;
    @BindView(R.id.ch_pie)
    PieChartView mPCVPercent;

    @BindView(R.id.ch_shop)
    TextView mTVShop;
    @BindView(R.id.ch_all)
    TextView mTVAll;
    @BindView(R.id.ch_shop1)
    TextView mTVShop1;
    @BindView(R.id.ch_all1)
    TextView mTVAll1;
    @BindView(R.id.ch_shop_line)
    ImageView mIVShopLine;
    @BindView(R.id.ch_all_line)
    ImageView mIVAllLine;
    @BindView(R.id.ch_layout)
    FrameLayout mLayout;

    /**
     * Read from the "customer" extra in onCreate. The extra must be present, because its getters
     * are called straight away.
     */
    Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_habits);
        ButterKnife.bind(this);
        setTitleWithBack("顾客消费习惯");

        customer = (Customer) getIntent().getSerializableExtra("customer");
        // With no org value it shows the default male avatar. Otherwise org is passed to the image
        // loader as the image source.
        if (TextUtils.isEmpty(customer.getOrg())) {
            mIVAvatar.setImageResource(R.drawable.avatar_male_small);
        } else {
            ImageLoadHelper.displayImageIfChanged(customer.getOrg(), mIVAvatar);
        }
        // The name used falls back in order: real_name first, then nick_name, then weixin_user.
        if (TextUtils.isEmpty(customer.getReal_name())) {
            if (TextUtils.isEmpty(customer.getNick_name())) {
                mTVName.setText(String.format(Locale.CHINA, "%s 的消费习惯报告", customer.getWeixin_user()));
                mTVName2.setText(customer.getWeixin_user());
            } else {
                mTVName.setText(String.format(Locale.CHINA, "%s 的消费习惯报告", customer.getNick_name()));
                mTVName2.setText(customer.getNick_name());
            }
        } else {
            mTVName.setText(String.format(Locale.CHINA, "%s 的消费习惯报告", customer.getReal_name()));
            mTVName2.setText(customer.getReal_name());
        }
        postRunnable(new Runnable() {
            @Override
            public void run() {
                loadHabits();
            }
        });
    }

    private void showHabits(JSONObject jsonObject) {
        // order_data is parsed into a list. The legend rows are collected in a new vertical
        // LinearLayout, which is added to mLayout only after the loop.
        List<CustomerHabits> customerHabitsList = JSON.parseArray(jsonObject.getString("order_data"), CustomerHabits.class);
        List<PieChartView.PieData> pieDataList = new ArrayList<>();
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, so
        // each entry needs a valid color.
        for (CustomerHabits ch : customerHabitsList) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_customer_habits, null);
            ((ImageView) view.findViewById(R.id.ch_img)).setBackgroundColor(Color.parseColor(ch.getColor()));
            ((TextView) view.findViewById(R.id.ch_name)).setText(ch.getCategory());
            ((TextView) view.findViewById(R.id.ch_percent)).setText(String.format(Locale.CHINA, "%.2f%%", ch.getRatio()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sets a top margin of 1 dp in pixels. For example, a density of 2.0 gives 2 px
            // between rows.
            params.topMargin = (int) (getResources().getDisplayMetrics().density * 1F);
            view.setLayoutParams(params);
            layout.addView(view);

            // The ratio is both the slice value and its label. For example, 12.5 becomes "12.50%".
            pieDataList.add(new PieChartView.PieData(Color.parseColor(ch.getColor()),
                    String.format(Locale.CHINA, "%.2f%%", ch.getRatio()), ch.getRatio()));
        }

        // Each call adds another legend list to mLayout rather than replacing the previous one.
        mLayout.addView(layout);
        mPCVPercent.setData(pieDataList);
        mTVShop.setText(String.format(Locale.CHINA, "%.2f 元/单", jsonObject.getFloatValue("avg_user")));
        mTVShop1.setText(String.format(Locale.CHINA, "%.2f 元/单", jsonObject.getFloatValue("avg_user")));
        mIVShopLine.getLayoutParams().width = (int) (mIVAllLine.getWidth() * jsonObject.getFloatValue("avg_user_ratio") / 100);
        mIVShopLine.requestLayout();
        mTVAll.setText(String.format(Locale.CHINA, "%.2f 元/单", jsonObject.getFloatValue("avg")));
        mTVAll1.setText(String.format(Locale.CHINA, "%.2f 元/单", jsonObject.getFloatValue("avg")));
        // The all-stores bar shrinks to its own ratio of its current width. For example, 600 × 80
        // / 100 = 480 px.
        mIVAllLine.getLayoutParams().width = (int) (mIVAllLine.getWidth() * jsonObject.getFloatValue("avg_ratio") / 100);
        mIVAllLine.requestLayout();
    }

    public void loadHabits() {
        MRequestParams params = new MRequestParams();
        params.putApiType("getcustomerhabit");
        params.put("store_id", StoreManager.getStoreId());
        // fans_id is read from its own string extra and is separate from the serialized Customer.
        params.put("fans_id", getIntent().getStringExtra("fans_id"));
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // The data object is passed on as it is, so showHabits expects it to be present
                // and to contain order_data.
                JSONObject jsonObject = object.getJSONObject("data");
                showHabits(jsonObject);
            }
        });
    }
}
