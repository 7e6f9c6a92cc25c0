package com.velritia.panda.module.store.marketing.vipcard;

import app.ui.BaseView;
import com.velritia.panda.base.activity.RequestHelper;
import com.velritia.panda.common.client.http.MRespHandler;

public class VipCardApi extends RequestHelper {

    public VipCardApi(BaseView host) {
        super(host);
    }


    /**
     * 提交会员卡充值信息
     */
    public void prepareMakeCard(int count, float amounts, MRespHandler handler) {
        newRequest()
                .api("make_card_prepare_id")
                .param("card_count", count)
                .param("card_amounts", amounts)
                .param("pay_type", "1")
                .send(handler);
    }


    /**
     * 购卡列表
     *
     * @param currentPage 页码
     * @param pageRows    页最大行数
     * @param handler     回调
     */
    public void loadBuyCardRecords(int currentPage, int pageRows, MRespHandler handler) {
        newRequest().api("buy_card_record")
                .param("currpage", currentPage)
                .param("size", pageRows)
                .send(handler);
    }
}
