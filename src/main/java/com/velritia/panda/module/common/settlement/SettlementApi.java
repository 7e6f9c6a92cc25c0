package com.velritia.panda.module.common.settlement;

import app.ui.BaseView;
import com.velritia.panda.base.activity.RequestHelper;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.user.UserSession;

public class SettlementApi extends RequestHelper {

    public SettlementApi(BaseView baseView) {
        super(baseView);
    }

    public void loadClearingList(int page, MRespHandler handler) {
        newRequest().method("store_clearing_list")
                .param("page", Integer.valueOf(page))
                .param("page_size", Integer.valueOf(20))
                .execute(handler);
    }

    public void loadClearingDetail(String date, String channelId, MRespHandler handler) {
        newRequest().method("get_clearing_detail")
                .param("mainstore_id", UserSession.getMainStoreId())
                .param("pay_date", date)
                .param("channel_id", channelId)
                .execute(handler);
    }


    public void loadSettleAccountInfo(String date, String id, MRespHandler handler) {
        newRequest().method("settle_account_info")
                .param("pay_date", date)
                .param("channel_id", id)
                .execute(handler);
    }
}
