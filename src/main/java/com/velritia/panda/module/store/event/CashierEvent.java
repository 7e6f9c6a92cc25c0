/*
 * Id-only event with two constants. Receivers tell an added cashier from a successful delete by
 * the id alone.
 */
package com.velritia.panda.module.store.event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 影响收银员列表刷新的事件
 * 例如添加收银员、删除收银员等
 */

public class CashierEvent extends BaseEvent{
    public static final int CASHIER_ADD  = 0;
    public static final int CASHIER_DELETE_SUCCESS  = 1;
    public CashierEvent(int messageId) {
        super(messageId);
    }
}
