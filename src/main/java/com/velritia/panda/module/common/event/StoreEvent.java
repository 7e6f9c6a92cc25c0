package com.velritia.panda.module.common.event;

/**
 * 店铺事件：0 选择店铺 1 切换店铺 2 退出店铺
 */
public class StoreEvent extends BaseEvent {
    public StoreEvent(int messageId) {
        super(messageId);
    }
}
