/*
 * Adds a mutable Bundle to the integer event type; getBundle returns null until setBundle is
 * called.
 */
package com.velritia.panda.module.common.event;

import android.os.Bundle;

/**
 * 刷卡支付结果事件，bundle 为 POS 回调的结果
 */
public class CardPayEvent extends BaseEvent {
    private Bundle bundle;

    public CardPayEvent(int messageId) {
        super(messageId);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
