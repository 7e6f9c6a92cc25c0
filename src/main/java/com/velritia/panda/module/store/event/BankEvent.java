/*
 * EventBus message about a bank card. The id passed to BaseEvent is UPDATE, MODIFY or ADD, and the
 * affected card can be attached after construction.
 */
package com.velritia.panda.module.store.event;

import com.velritia.panda.dao.entity.store.Bankcard;
import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 银行EventBus事件
 * 更新、更换、添加银行卡时用到
 */

public class BankEvent extends BaseEvent{
    public static final int UPDATE  = 0;
    public static final int MODIFY  = 1;
    public static final int ADD     = 2;
    public BankEvent(int messageId) {
        super(messageId);
    }

    /**
     * Stays null unless setBankCard is called, so receivers should expect no card.
     */
    private Bankcard mBankCard;

    public Bankcard getBankCard() {
        return mBankCard;
    }

    public void setBankCard(Bankcard mBankCard) {
        this.mBankCard = mBankCard;
    }


}
