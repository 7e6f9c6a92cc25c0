/*
 * Event subclass whose only data is BaseEvent's integer event type.
 */
package com.velritia.panda.module.common.event;

/**
 * 系统消息事件
 */
public class SysMsgEvent extends BaseEvent {
    public SysMsgEvent(int messageId) {
        super(messageId);
    }
}
