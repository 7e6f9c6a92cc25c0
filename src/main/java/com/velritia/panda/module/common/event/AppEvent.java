/*
 * Event subclass that carries only the integer type inherited from BaseEvent.
 */
package com.velritia.panda.module.common.event;

/**
 * 应用事件（版本更新等）
 */
public class AppEvent extends BaseEvent {
    public AppEvent(int messageId) {
        super(messageId);
    }
}
