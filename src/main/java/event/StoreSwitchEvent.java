/*
 * Passes its type to BaseEvent; getType returns BaseEvent's getEventType.
 */
package event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 切换店铺事件：0 已选择店铺
 */
public class StoreSwitchEvent extends BaseEvent {
    public StoreSwitchEvent(int type) {
        super(type);
    }

    public int getType() {
        return getEventType();
    }
}
