/*
 * Refresh event that passes its message id to the BaseEvent constructor.
 */
package event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 刷新页面数据事件
 */
public class RefreshEvent extends BaseEvent {
    public RefreshEvent(int messageId) {
        super(messageId);
    }
}
