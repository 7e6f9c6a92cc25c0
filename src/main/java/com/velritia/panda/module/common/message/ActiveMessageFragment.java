/*
 * Plugs the system-message type string, item class and adapter into MessageListFragment, and
 * refreshes the list when a SysMsgEvent arrives.
 */
package com.velritia.panda.module.common.message;

import com.velritia.panda.dao.entity.store.SystemMsg;
import com.velritia.panda.module.common.event.SysMsgEvent;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

/**
 * 功能：系统消息
 */
public class ActiveMessageFragment extends MessageListFragment<SystemMsg> {

    @Override
    String apiType() {
        return "get_msgpush_list";
    }

    @Override
    Class<SystemMsg> itemClass() {
        return SystemMsg.class;
    }

    @Override
    EZRecyclerView.EZHeaderFooterAdapter<SystemMsg, ?> createAdapter() {
        return new ActiveMessageAdapter();
    }

    public void onEvent(SysMsgEvent event) {
        // Only event type 1 refreshes; other types are ignored.
        if (event.getEventType() == 1) {
            postRefresh();
        }
    }
}
