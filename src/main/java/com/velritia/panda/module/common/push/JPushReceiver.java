/*
 * Handles JPush broadcast intents by action. Only a custom message is forwarded to
 * PushMessageHandler; registration, notification, click and connection actions are just logged.
 */
package com.velritia.panda.module.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velritia.panda.common.tools.Logger;

/**
 *  1.继承自 BroadcastReceiver 的子类。
 *  2.在这个 receiver 里可以接收到消息、通知栏事件的广播。然后可以做自己想要的处理。
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    private PushMessageHandler pushHandler = new PushMessageHandler();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) { //注册成功
            Logger.logDebug(TAG, "JPush register ok.");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) { //收到消息
            Bundle bundle = intent.getExtras();
            // The EXTRA string, not the message body, is what PushMessageHandler parses as JSON
            // for its data, account and type fields; title and content are passed alongside.
            String title = bundle.getString("cn.jpush.android.TITLE");
            String content = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Logger.logDebug(TAG, "title:" + title + "\nmessage:" + content + "\nextras:" + extras);
            try {
                // Any exception from handling, such as extras that are not JSON, is caught here so
                // the receiver still returns normally.
                pushHandler.onMessageReceived(context, title, content, extras);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) { //收到了通知
            Logger.logDebug(TAG, "JPush notification.");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) { //用户点击了通知
            Logger.logDebug(TAG, "JPush clicked.");
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) { //连接状态有变化
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.logNotice(TAG, "[MyReceiver]" + intent.getAction() + " connected:" + connected);
        } else {
            // Every other action only produces a debug log.
            Logger.logDebug(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

}
