/*
 * Carries the kind of change made to a membership card as an integer type code for EventBus
 * subscribers.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 添加/修改/删除 会员卡 时的event
 */

public class VipCardEvent extends BaseEvent {
    /**
     * The detail screen reloads on UPDATE and posts DELETE after a delete.
     */
    public static final int ADD         = 0;
    public static final int UPDATE      = 1;
    public static final int DELETE      = 2;
    public static final int BUY_SUCCESS = 3;

    public VipCardEvent(int eventType) {
        super(eventType);
    }
}
