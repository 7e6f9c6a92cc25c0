/*
 * Event carrying one of four ids (ADDED, DELETED, UPDATED, ENDED) and an optional index of the
 * item that was added.
 */
package com.velritia.panda.module.store.event;

import com.velritia.panda.module.common.event.BaseEvent;

/**
 * 裂变营销EventBus事件
 */

public class FissionEvent extends BaseEvent{
    public static final int ADDED  = 0;
    public static final int DELETED = 1;
    public static final int UPDATED = 2;
    public static final int ENDED = 3;

    public FissionEvent(int messageId) {
        super(messageId);
    }

    /**
     * Defaults to 0, so an event sent without setAddedIndex reads the same as one for the first
     * position.
     */
    private int addedIndex = 0;

    public int getAddedIndex() {
        return addedIndex;
    }

    public void setAddedIndex(int addedIndex) {
        this.addedIndex = addedIndex;
    }
}
