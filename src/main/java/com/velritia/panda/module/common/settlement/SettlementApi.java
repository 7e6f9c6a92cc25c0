/*
 * Builds settlement requests on top of RequestHelper: each method starts a fresh request, tags it
 * with an API type, adds its parameters and hands the response to the caller's MRespHandler.
 */
package com.velritia.panda.module.common.settlement;

import app.ui.BaseView;
import com.velritia.panda.base.activity.RequestHelper;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.user.UserSession;

public class SettlementApi extends RequestHelper {

    public SettlementApi(BaseView baseView) {
        super(baseView);
    }

    /**
     * Pages are requested twenty records at a time, and the page number is passed through exactly
     * as given.
     */
    public void loadClearingList(int page, MRespHandler handler) {
        newRequest().setApiType("store_clearing_list")
                .putParam("page", Integer.valueOf(page))
                .putParam("page_size", Integer.valueOf(20))
                .send(handler);
    }

    /**
     * Unlike the account-info call, this one also sends the main store id, read from UserSession
     * at the moment of the call.
     */
    public void loadClearingDetail(String date, String channelId, MRespHandler handler) {
        newRequest().setApiType("get_clearing_detail")
                .putParam("mainstore_id", UserSession.getMainStoreId())
                .putParam("pay_date", date)
                .putParam("channel_id", channelId)
                .send(handler);
    }


    public void loadSettleAccountInfo(String date, String id, MRespHandler handler) {
        newRequest().setApiType("settle_account_info")
                .putParam("pay_date", date)
                .putParam("channel_id", id)
                .send(handler);
    }
}
