/*
 * Wraps two vip card server calls on top of RequestHelper. Each method builds a request with
 * newRequest, tags it with an API type, adds its parameters and passes the reply to the caller's
 * MRespHandler.
 */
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
        // pay_type is always sent as the fixed string "1". Count and amount go to the server as
        // given, with no range check here.
        newRequest()
                .setApiType("make_card_prepare_id")
                .putParam("card_count", count)
                .putParam("card_amounts", amounts)
                .putParam("pay_type", "1")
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
        // currpage and size pass straight through, so the paging rules, such as the first page
        // number and the row limit, are set by the server.
        newRequest().setApiType("buy_card_record")
                .putParam("currpage", currentPage)
                .putParam("size", pageRows)
                .send(handler);
    }
}
