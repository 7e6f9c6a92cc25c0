/*
 * Reuses the recharge record list for consumption records by overriding the record type, the title
 * and the detail screen class.
 */
package com.velritia.panda.module.store.marketing.vipcard;

/**
 * 会员卡消费记录(全部会员或某一会员)
 */
public class VipCardConsumeRecordActivity extends VipCardRechargeRecordActivity {

    @Override
    protected int getRecordType() {
        return 3;
    }

    @Override
    protected String getRecordTitle() {
        return "消费记录";
    }

    @Override
    protected Class<?> getDetailScreen() {
        return VipCardConsumeDetailActivity.class;
    }
}
