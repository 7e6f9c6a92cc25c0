/*
 * Pair of start and stop callbacks for push handling.
 */
package com.velritia.panda.module.common.push;

interface PushLifecycle {
    /**
     * 推送开始
     */
    void start();

    /**
     * 推送结束
     */
    void stop();
}
