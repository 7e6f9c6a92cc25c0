/*
 * Event subclass that carries only the integer type from BaseEvent.
 */
package com.velritia.panda.module.common.event;

/**
 * 分店事件
 */
public class SubStoreEvent extends BaseEvent {
    public SubStoreEvent(int messageId) {
        super(messageId);
    }
}
