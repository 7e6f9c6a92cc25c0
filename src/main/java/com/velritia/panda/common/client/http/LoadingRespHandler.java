/*
 * Response handler that drives a view's status layer. On success it shows content and, if asked,
 * an empty or custom state when the response holds no non-empty list. On failure it picks the
 * empty, network, timeout or server state. Only a BaseView target is updated; other targets are
 * ignored. It replaces MRespHandler.onFailure without calling it, so that class's toasts and
 * onDataReceived do not run.
 */
package com.velritia.panda.common.client.http;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.common.tools.Logger;

import java.util.Collection;
import java.util.Map;

import app.ui.BaseView;

/**
 * 使用MRespHandler
 * 对传入target进行强转
 * target是V层而非P层
 */
public abstract class LoadingRespHandler extends MRespHandler {

    /**
     * False turns every status-layer update off.
     */
    private boolean useViewCallbacks;
    /**
     * Off unless the three-argument constructor sets it.
     */
    private boolean checkEmptyData;

    /**
     * After setAction, an empty success shows the given icon and label through showError instead
     * of the plain empty state.
     */
    private boolean hasAction;
    private int actionId;
    private String actionLabel;

    public LoadingRespHandler(Object target) {
        this(target, true);
    }

    public LoadingRespHandler(Object target, boolean useViewCallbacks) {
        super(target);
        this.useViewCallbacks = useViewCallbacks;
    }

    public LoadingRespHandler(Object target, boolean useViewCallbacks, boolean checkEmptyData) {
        super(target);
        this.useViewCallbacks = useViewCallbacks;
        this.checkEmptyData = checkEmptyData;
    }

    public LoadingRespHandler setAction(int actionId, String actionLabel) {
        this.hasAction = true;
        this.actionId = actionId;
        this.actionLabel = actionLabel;
        return this;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (useViewCallbacks) {
            onLoadFinished();
            if (checkEmptyData) {
                // Example: data {list:[]} gives false, data {list:[1]} gives true.
                boolean nonEmptyData = hasNonEmptyList(response);
                if (!nonEmptyData) {
                    if (hasAction) {
                        onCustomAction();
                    } else {
                        onEmpty();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(FailType failType, JSONObject errorResp) {
        Logger.logDebug("VSRespHandler", failType.toString());
        if (useViewCallbacks) {
            switch (failType) {
                // A server reply with a code other than success is shown as the empty state.
                case RESPONSE:
                    // 当没有返回数据时
                    onEmpty();
                    break;
                case NETWORK:
                    onNetworkError();
                    break;
                case TIMEOUT:
                    onTimeout();
                    break;
                case SERVER:
                    onServerError();
                    break;
            }
        }
    }

    // 数据中任一层含非空列表
    private static boolean hasNonEmptyList(Object value) {
        // Collections end the search without their elements being looked at; maps are searched
        // value by value. A plain object with no collection, a string or null counts as empty.
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                if (hasNonEmptyList(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onNetworkError() {
        if (target != null && target instanceof BaseView) {
            ((BaseView) target).getStatusLayer().showNetworkError();
        }
    }

    private void onTimeout() {
        if (target != null && target instanceof BaseView) {
            ((BaseView) target).getStatusLayer().showTimeout();
        }
    }

    private void onServerError() {
        if (target != null && target instanceof BaseView) {
            ((BaseView) target).getStatusLayer().showOffline();
        }
    }

    private void onEmpty() {
        if (target != null && target instanceof BaseView) {
            ((BaseView) target).getStatusLayer().showEmpty();
        }
    }

    private void onCustomAction() {
        if (target != null && target instanceof BaseView) {
            ((BaseView) target).getStatusLayer().setIconRes(actionId)
                    .setMessage(actionLabel)
                    .showError();
        }
    }

    private void onLoadFinished() {
        if (target != null && target instanceof BaseView) {
            ((BaseView) target).getStatusLayer().showContent();
        }
    }
}
