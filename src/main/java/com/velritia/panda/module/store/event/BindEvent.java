/*
 * Id-only event that tells receivers which of two binding actions was clicked. It carries no other
 * data.
 */
package com.velritia.panda.module.store.event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 绑定EventBus事件
 */

public class BindEvent extends BaseEvent{
    /**
     * Values for the id handed to the BaseEvent constructor.
     */
    public static final int CLICK_ZFB_BIND_EVENT         = 0;
    public static final int CLICK_ZFB_REQUEST_SERVICE         = 1;

    public BindEvent(int messageId) {
        super(messageId);
    }
}
