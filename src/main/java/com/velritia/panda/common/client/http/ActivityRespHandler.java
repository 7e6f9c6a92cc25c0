/*
 * Abstract response callback that passes its three constructor arguments to LoadingRespHandler and
 * adds nothing else.
 */
package com.velritia.panda.common.client.http;

/**
 * 页面请求的回调，同LoadingRespHandler
 */
public abstract class ActivityRespHandler extends LoadingRespHandler {

    public ActivityRespHandler(Object target, boolean useViewCallbacks, boolean checkEmptyData) {
        super(target, useViewCallbacks, checkEmptyData);
    }
}
