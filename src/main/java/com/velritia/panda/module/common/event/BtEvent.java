/*
 * Event subclass with no data beyond the integer type from BaseEvent.
 */
package com.velritia.panda.module.common.event;

/**
 * 蓝牙打印机事件
 */
public class BtEvent extends BaseEvent {
    public BtEvent(int messageId) {
        super(messageId);
    }
}
