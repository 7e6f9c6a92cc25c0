/*
 * Receives callbacks from the igexin push SDK service and forwards pass-through messages to a
 * PushMessageHandler; the other callbacks only log or do nothing. The payload is decoded as text
 * and parsed as JSON for its title and content. The whole text is then handed on so the handler
 * can read its own fields from it.
 */
package com.velritia.panda.module.common.push;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.common.tools.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 功能：个推
 */

public class GtPushService extends GTIntentService {

    private static final String TAG = "GtPushService";
    private PushMessageHandler pushHandler = new PushMessageHandler();

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.logInfo(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        try {
            // The bytes are decoded with the platform default charset. Any failure here or in the
            // handler, such as a payload that is not JSON, is caught, and the message is dropped
            // without a log.
            String messageStr = new String(gtTransmitMessage.getPayload());
            Logger.logInfo(TAG, messageStr);

            JSONObject messageJo = JSON.parseObject(messageStr);
            String title = messageJo.getString("title");
            String content = messageJo.getString("content");
            pushHandler.onMessageReceived(context, title, content, messageStr);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.logInfo(TAG, gtCmdMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

}
