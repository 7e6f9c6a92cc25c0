/*
 * Shows a store's customer statistics under three tabs: traffic, price and repeat visits. Each tab
 * has its own summary block and a shared list with a header. One "my_customer" request fills
 * statisticsData, which holds the data for all three tabs. Switching tabs then rebinds from that
 * cache instead of asking the server again, and postRefresh forces a fresh load. The starting tab
 * comes from the "type" intent extra.
 */
package com.velritia.panda.module.store.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.module.store.customer.CustomerPresenter;
import com.velritia.panda.module.store.customer.adapter.CustomerStatisticsAdapter;
import com.velritia.panda.module.store.customer.entity.CustomerStatistics;
import com.velritia.panda.module.store.customer.entity.CustomerStatisticsType;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import java.util.List;

public class CustomerActivity2 extends BaseActivity {


    @BindView(R.id.customer_tab_traffic)
    RadioButton customerTabTraffic;
    @BindView(R.id.customer_tab_price)
    RadioButton customerTabPrice;
    @BindView(R.id.customer_tab_repeat)
    RadioButton customerTabRepeat;
    @BindView(R.id.customer_tab_rg)
    RadioGroup customerTabRg;
    @BindView(R.id.customer_price_amount)
    TextView customerPriceAmount;
    @BindView(R.id.customer_price_desc)
    TextView customerPriceDesc;
    @BindView(R.id.customer_price)
    LinearLayout customerPrice;
    @BindView(R.id.customer_repeat_count)
    TextView customerRepeatCount;
    @BindView(R.id.customer_repeat_count_desc)
    TextView customerRepeatCountDesc;
    @BindView(R.id.customer_repeat_ratio)
    TextView customerRepeatRatio;
    @BindView(R.id.customer_repeat_ratio_desc)
    TextView customerRepeatRatioDesc;
    @BindView(R.id.customer_repeat)
    LinearLayout customerRepeat;
    @BindView(R.id.customer_traffic_count)
    TextView customerTrafficCount;
    @BindView(R.id.customer_traffic_count_desc)
    TextView customerTrafficCountDesc;
    @BindView(R.id.customer_traffic_total)
    TextView customerTrafficTotal;
    @BindView(R.id.customer_traffic_total_desc)
    TextView customerTrafficTotalDesc;
    @BindView(R.id.customer_traffic)
    LinearLayout customerTraffic;
    @BindView(R.id.customer_statistics_rv)
    EZRecyclerView customerStatisticsRv;
    @BindView(R.id.customer_expiration_time)
    TextView customerExpirationTime;
    @BindView(R.id.customer_operate)
    TextView customerOperate;

    private CustomerPresenter presenter;
    /**
     * Chooses which sub-object of statisticsData bindStatisticsData reads. It is set only through
     * setStatisticsType so the adapter's type stays in step.
     */
    CustomerStatisticsType statisticsType;
    private CustomerStatisticsAdapter adapter;
    /**
     * Holds the response's "data" object. While it is null, the next tab selection triggers a
     * network load instead of a rebind.
     */
    private JSONObject statisticsData;
    /**
     * Its root view is the list header, and its title and notice text change with every tab
     * selection and bind.
     */
    private CustomerHeaderView headerView;

    /**
     * The operate button opens the guide screen. The tab buttons run the same select methods as
     * the initial selection, so re-clicking the current tab rebinds from the cache.
     */
    @OnClick({R.id.customer_operate, R.id.customer_tab_price, R.id.customer_tab_repeat, R.id.customer_tab_traffic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_operate:
                startActivity(new Intent(this,CustomerGuideActivity.class));
                break;
            case R.id.customer_tab_price:
                selectPriceTab();
                break;
            case R.id.customer_tab_repeat:
                selectRepeatTab();
                break;
            case R.id.customer_tab_traffic:
                selectTrafficTab();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer2);
        ButterKnife.bind(this);
        // The title bar's right icon opens the customer search screen.
        setTitleWithRightIcon("我的顾客", R.drawable.ic_search_customer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), CustomerSearchActivity.class));
            }
        });
        getTitleBar().showBackButton();

        // The presenter, adapter and header must all exist before initSelectedTab, because
        // selecting a tab writes to headerView and the adapter and may start a request.
        presenter = new CustomerPresenter(this);
        adapter = new CustomerStatisticsAdapter();
        headerView = new CustomerHeaderView(this);


        customerStatisticsRv.setLayoutManager(new LinearLayoutManager(this));
        // The header goes on the adapter before the adapter is attached to the list.
        adapter.addHeaderView(headerView.getRootView());
        customerStatisticsRv.setAdapter(adapter);

        initSelectedTab();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadCustomerInfo();
    }

    /**
     * Each select method hides all three summary blocks and then shows its own, so exactly one is
     * visible.
     */
    private void hideStatisticsLayouts() {
        customerTraffic.setVisibility(View.GONE);
        customerPrice.setVisibility(View.GONE);
        customerRepeat.setVisibility(View.GONE);
    }

    private void setStatisticsType(CustomerStatisticsType statisticsType) {
        this.statisticsType = statisticsType;
        adapter.setType(statisticsType);
    }

    private void initSelectedTab() {
        // A missing extra defaults to TRAFFIC. Any ordinal other than TRAFFIC or PRICE, including
        // unknown values, lands on the repeat tab.
        int type = getIntent().getIntExtra("type",CustomerStatisticsType.TRAFFIC.ordinal());
        if (type == CustomerStatisticsType.TRAFFIC.ordinal()) {
            selectTrafficTab();
        } else if (type == CustomerStatisticsType.PRICE.ordinal()) {
            selectPriceTab();
        } else {
            // 其他类型均选中到店次数统计
            selectRepeatTab();
        }
    }

    /**
     * setStatisticsType must run before refreshData because the bind switches on statisticsType.
     * Checking the button keeps the RadioGroup in sync when the tab is chosen in code.
     */
    private void selectTrafficTab() {
        customerTabTraffic.setChecked(true);
        headerView.customerStatisticsTitle.setText("门店客流统计");
        setStatisticsType(CustomerStatisticsType.TRAFFIC);
        hideStatisticsLayouts();
        customerTraffic.setVisibility(View.VISIBLE);
        refreshData();
    }

    private void selectPriceTab() {
        customerTabPrice.setChecked(true);
        headerView.customerStatisticsTitle.setText("顾客消费能力统计");
        setStatisticsType(CustomerStatisticsType.PRICE);
        hideStatisticsLayouts();
        customerPrice.setVisibility(View.VISIBLE);
        refreshData();
    }

    private void selectRepeatTab() {
        customerTabRepeat.setChecked(true);
        headerView.customerStatisticsTitle.setText("顾客到店次数统计");
        setStatisticsType(CustomerStatisticsType.REPEAT);
        hideStatisticsLayouts();
        customerRepeat.setVisibility(View.VISIBLE);
        refreshData();
    }

    private void refreshData() {
        // 第一次加载顾客信息
        if (statisticsData == null) {
            loadCustomerInfo();
        } else {
            // Cached data is rebound for the newly selected type without a request.
            bindStatisticsData();
        }
    }

    private void loadCustomerInfo() {
        // Empties the list so the previous rows don't linger while loading. The cast selects the
        // List overload of setData.
        adapter.setData((List<CustomerStatistics>) null);
        presenter.loadMyCustomer(new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // If the response carries no "data" object, the field stays null and
                // bindStatisticsData returns without changing the views.
                statisticsData = response.getJSONObject("data");
                bindStatisticsData();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void bindStatisticsData() {
        if (statisticsData == null) {
            return;
        }
        JSONObject jsonObject = null;
        long endtime = statisticsData.getLongValue("endtime");
        // endtime is in seconds and is multiplied by 1000 for the date formatter. For example,
        // 86400 becomes 86400000 ms.
        customerExpirationTime.setText(String.format("我的服务将于 %s 到期，", DateUtils.formatDate(endtime * 1000, "yyyy-MM-dd")));
        // The types read the "flow", "amount" and "customer" sub-objects respectively. Each takes
        // its notice text from "proposal". The "header" block is optional, and when it is absent
        // the summary texts keep their previous values.
        switch (statisticsType) {
            case TRAFFIC: {
                jsonObject = statisticsData.getJSONObject("flow");
                headerView.customerNoticeText.setText(jsonObject.getString("proposal"));
                JSONObject header = jsonObject.getJSONObject("header");
                if (header != null) {
                    customerTrafficCount.setText(header.getString("yesterday"));
                    customerTrafficTotal.setText(header.getString("today"));
                }
            }
            break;
            case PRICE: {
                jsonObject = statisticsData.getJSONObject("amount");
                headerView.customerNoticeText.setText(jsonObject.getString("proposal"));
                JSONObject header = jsonObject.getJSONObject("header");
                if (header != null) {
                    customerPriceAmount.setText(header.getString("unit_price"));
                }
            }
            break;
            case REPEAT: {
                jsonObject = statisticsData.getJSONObject("customer");
                headerView.customerNoticeText.setText(jsonObject.getString("proposal"));
                JSONObject header = jsonObject.getJSONObject("header");
                if (header != null) {
                    customerRepeatCount.setText(header.getString("count"));
                    customerRepeatRatio.setText(header.getString("ratio"));
                }
            }
            break;
        }
        // The list rows come from the "statistics" array of the same sub-object that the switch
        // selected.
        List<CustomerStatistics> statisticsList = JSON.parseArray(jsonObject.getString("statistics"), CustomerStatistics.class);
        adapter.setData(statisticsList);
    }
}
