/*
 * Reuses the recharge detail screen for consumption orders and changes only the title.
 */
package com.velritia.panda.module.store.marketing.vipcard;

/**
 * 会员卡消费详情
 */
public class VipCardConsumeDetailActivity extends VipCardRechargeDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "消费详情";
    }
}
