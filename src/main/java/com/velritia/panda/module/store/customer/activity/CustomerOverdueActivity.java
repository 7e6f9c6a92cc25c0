/*
 * Same expiry screen as its parent, with only the service-expired title changed.
 */
package com.velritia.panda.module.store.customer.activity;

/**
 * 顾客管理服务已到期
 */
public class CustomerOverdueActivity extends CustomerTrialOverdueActivity {

    @Override
    protected String getOverdueTitle() {
        return "服务已到期";
    }
}
