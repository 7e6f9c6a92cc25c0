/*
 * Event subclass carrying nothing but BaseEvent's integer event type.
 */
package com.velritia.panda.module.common.event;

/**
 * 会员卡服务费支付事件
 */
public class CardServePayEvent extends BaseEvent {
    public CardServePayEvent(int messageId) {
        super(messageId);
    }
}
