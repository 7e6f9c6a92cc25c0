/*
 * User-change event that passes its message id to the BaseEvent constructor.
 */
package event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 用户信息变化事件
 */
public class UserChangedEvent extends BaseEvent {
    public UserChangedEvent(int messageId) {
        super(messageId);
    }
}
