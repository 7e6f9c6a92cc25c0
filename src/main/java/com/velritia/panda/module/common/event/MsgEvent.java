/*
 * Event subclass with no fields of its own beyond BaseEvent's type.
 */
package com.velritia.panda.module.common.event;

/**
 * 消息红点事件
 */
public class MsgEvent extends BaseEvent {
    public MsgEvent(int messageId) {
        super(messageId);
    }
}
