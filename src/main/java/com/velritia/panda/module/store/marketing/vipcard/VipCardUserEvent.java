/*
 * Event with a type code that the member detail and list screens listen for; UPDATE (0) makes them
 * reload.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import com.velritia.panda.module.common.event.BaseEvent;

public class VipCardUserEvent extends BaseEvent {

    public static final int UPDATE = 0;

    public VipCardUserEvent(int type) { super(type); }
}
