package com.velritia.panda.module.common.event;

/**
 * 收款推送消息事件（语音播报），sumAmount 为当日累计，播报不用
 */
public class PayMessageEvent {
    private final String amount;
    private final String payType;

    public PayMessageEvent(String amount, String sumAmount, String payType) {
        this.amount = amount;
        this.payType = payType;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }
}
