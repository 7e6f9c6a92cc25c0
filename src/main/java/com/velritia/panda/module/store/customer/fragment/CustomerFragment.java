package com.velritia.panda.module.store.customer.fragment;

import com.velritia.panda.module.store.customer.CustomerPresenter;
import com.velritia.panda.module.store.customer.entity.CustomerStatisticsType;

import app.ui.BaseView;
import ui.fragment.BaseFragment;

/**
 * 顾客管理入口: 按服务状态进入引导/统计/到期页面
 */
public class CustomerFragment extends BaseFragment {

    public static void start(BaseView host) {
        new CustomerPresenter(host).checkStatusAndNavigate(CustomerStatisticsType.TRAFFIC);
    }
}
