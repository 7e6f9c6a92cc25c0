/*
 * Checks the store's customer-service status and then opens the guide, shows three paged customer
 * lists, or puts the expiry page into this fragment. onViewCreated starts one signed
 * "checkcustomerstatus" request, and its response decides the branch. Only the list branch
 * attaches the pager and makes the tabs and pager visible. The static start method skips this
 * screen and hands navigation to CustomerPresenter.
 */
package com.velritia.panda.module.store.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.store.customer.CustomerPresenter;
import com.velritia.panda.module.store.customer.activity.CustomerGuideActivity;
import com.velritia.panda.module.store.customer.entity.CustomerStatisticsType;

import app.ui.BaseView;
import store.StoreManager;
import ui.fragment.BaseFragment;

/**
 * 顾客管理入口: 按服务状态进入引导/统计/到期页面；
 * 作为页面时按到店时间、到店次数、消费金额分页列出顾客，服务未在期内时显示到期页
 */
public class CustomerFragment extends BaseFragment {

    /**
     * Tab IDs in the same order as the pages built in showLists, so index i links tab i to page i
     * in both directions.
     */
    private static final int[] TABS = {R.id.cf_tab_time, R.id.cf_tab_count, R.id.cf_tab_expense};

    RadioGroup mRGTabs;
    ViewPager mViewPager;

    public static void start(BaseView host) {
        new CustomerPresenter(host).checkStatusAndNavigate(CustomerStatisticsType.TRAFFIC);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleWithBack("我的顾客");
        mRGTabs = (RadioGroup) view.findViewById(R.id.cf_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.cf_pager);
        loadStatus();
    }

    private void loadStatus() {
        MRequestParams params = new MRequestParams();
        params.putApiType("checkcustomerstatus");
        params.put("store_id", StoreManager.getStoreId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                int status = data.getIntValue("status");
                // endtime is compared in seconds against the current time in seconds; an endtime
                // equal to the current second still counts as in time.
                boolean inTime = data.getLongValue("endtime") >= System.currentTimeMillis() / 1000;
                // Status 0 opens the guide, and status 1 or 2 with an unexpired endtime shows the
                // lists. Any other status, or 1 or 2 past endtime, shows the expiry page.
                if (status == 0) {
                    startActivity(new Intent(getContext(), CustomerGuideActivity.class));
                } else if ((status == 1 || status == 2) && inTime) {
                    showLists();
                } else {
                    showOverdue();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void showLists() {
        // The three fragments are built once, and getItem hands back these same instances rather
        // than new ones.
        final Fragment[] pages = {new CustomerTimeFragment(), new CustomerCountFragment(), new CustomerExpenseFragment()};
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the radio tabs in step with swipes between pages.
                mRGTabs.check(TABS[position]);
            }
        });
        mRGTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the checked ID in TABS and moves the pager to the matching index; an ID
                // not in TABS leaves the page unchanged.
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
        mRGTabs.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    private void showOverdue() {
        // commitAllowingStateLoss lets the transaction go through even when the response arrives
        // after the fragment state was saved, where a plain commit would throw.
        getChildFragmentManager().beginTransaction().replace(R.id.cf_overdue, new CustomerTryOverdueFragment()).commitAllowingStateLoss();
    }
}
