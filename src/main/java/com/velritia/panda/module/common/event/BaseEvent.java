/*
 * Stores the constructor's messageId once, as a final event type that subscribers read back.
 */
package com.velritia.panda.module.common.event;

/**
 * EventBus事件基类，messageId 即事件类型
 */
public class BaseEvent {
    private final int eventType;

    public BaseEvent(int messageId) {
        this.eventType = messageId;
    }

    public int getEventType() {
        return eventType;
    }
}
