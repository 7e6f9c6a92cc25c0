/*
 * Id-only event with a single UPDATE constant and no payload.
 */
package com.velritia.panda.module.store.event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 满减活动EventBus事件
 */

public class FullCutEvent extends BaseEvent{
    public static final int UPDATE  = 0;
    public FullCutEvent(int messageId) {
        super(messageId);
    }
}
