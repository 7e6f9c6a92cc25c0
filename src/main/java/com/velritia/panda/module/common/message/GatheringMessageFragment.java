/*
 * Supplies the payment-message type string, item class and adapter to MessageListFragment, and
 * reloads on a CashInMsgEvent of type 1.
 */
package com.velritia.panda.module.common.message;

import com.velritia.panda.dao.entity.common.CashierMessage;
import com.velritia.panda.module.common.event.CashInMsgEvent;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

/**
 * 功能：收款消息
 */
public class GatheringMessageFragment extends MessageListFragment<CashierMessage> {

    @Override
    String apiType() {
        return "get_cashmsg_list";
    }

    @Override
    Class<CashierMessage> itemClass() {
        return CashierMessage.class;
    }

    @Override
    EZRecyclerView.EZHeaderFooterAdapter<CashierMessage, ?> createAdapter() {
        return new GatheringMessageAdapter();
    }

    public void onEvent(CashInMsgEvent event) {
        // Events of any other type leave the list as it is.
        if (event.getEventType() == 1) {
            postRefresh();
        }
    }
}
