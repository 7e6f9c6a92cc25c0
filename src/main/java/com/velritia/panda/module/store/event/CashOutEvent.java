/*
 * Id-only event whose single constant signals a successful cash-out application.
 */
package com.velritia.panda.module.store.event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 提现EventBus事件
 */

public class CashOutEvent extends BaseEvent {
    public static final int APPLY_SUCCESS  = 0;
    public CashOutEvent(int messageId) {
        super(messageId);
    }
}
