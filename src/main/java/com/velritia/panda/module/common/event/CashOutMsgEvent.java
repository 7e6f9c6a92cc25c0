/*
 * Event subclass holding only the integer type passed to BaseEvent.
 */
package com.velritia.panda.module.common.event;

/**
 * 提现结算消息事件
 */
public class CashOutMsgEvent extends BaseEvent {
    public CashOutMsgEvent(int messageId) {
        super(messageId);
    }
}
