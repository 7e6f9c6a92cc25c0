/*
 * Immutable carrier of two strings, with no event type of its own. The constructor drops its first
 * argument, so getAmount returns sumAmount.
 */
package com.velritia.panda.module.common.event;

/**
 * 收款推送消息事件（语音播报），amount 为应收，播报的是实收 sumAmount
 */
public class PayMessageEvent {
    private final String amount;
    private final String payType;

    public PayMessageEvent(String amount, String sumAmount, String payType) {
        this.amount = sumAmount;
        this.payType = payType;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }
}
