/*
 * Payload-free event with a fixed id of 0, so senders pass no id.
 */
package com.velritia.panda.module.store.event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 对账单刷新EventBus事件
 */

public class ReconciliationRefreshEvent extends BaseEvent {

    public ReconciliationRefreshEvent() {
        super(0);
    }
}
