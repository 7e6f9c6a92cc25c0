package com.velritia.panda.module.common.event;

/**
 * 用户事件：0 登录 1 退出 2 刷新
 */
public class UserEvent extends BaseEvent {
    public UserEvent(int messageId) {
        super(messageId);
    }
}
