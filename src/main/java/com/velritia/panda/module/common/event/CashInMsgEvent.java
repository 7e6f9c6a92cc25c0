/*
 * Event subclass whose only data is the inherited integer type.
 */
package com.velritia.panda.module.common.event;

/**
 * 收款消息事件
 */
public class CashInMsgEvent extends BaseEvent {
    public CashInMsgEvent(int messageId) {
        super(messageId);
    }
}
