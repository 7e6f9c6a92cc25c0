/*
 * Receives XG push callbacks. Custom text messages go to a PushMessageHandler with their custom
 * content as the JSON body. A failed tag setting schedules another attempt ten seconds later
 * through PushHelper.setRoleTag. Registration and tag-deletion results are only logged; clicks,
 * shown notifications and unregistration are ignored.
 */
package com.velritia.panda.module.common.push;

import android.content.Context;
import android.os.Handler;

import com.velritia.panda.common.tools.Logger;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 功能：信鸽推送接收器
 */
public class XGPushReceiver extends XGPushBaseReceiver {

    private final String TAG = "XGPushReceiver";

    /**
     * Created on the first tag result and reused, so it is bound to the looper of the thread that
     * delivered that callback.
     */
    private Handler handler;

    private PushMessageHandler pushHandler = new PushMessageHandler();

    //注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        Logger.logDebug(TAG, "status:" + errorCode);
    }

    //标签设置结果
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        Logger.logDebug(TAG, "onSetTagResult:" + errorCode + "|" + tagName);
        if (handler == null) {
            handler = new Handler();
        }
        if (errorCode != 0) {
            // Each non-zero error code queues one more attempt after 10 * 1000 ms; a zero code
            // schedules nothing.
            handler.postDelayed(() -> reregister(context), 10 * 1000);
        }
    }

    private static void reregister(Context context) {
        PushHelper.setRoleTag(context);
    }

    //删除标签结果
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        Logger.logDebug(TAG, tagName);
    }

    //透传消息
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Logger.logInfo(TAG, "PushMessage: " + message.toString());
        // getCustomContent supplies the JSON that PushMessageHandler checks for account, data and
        // type.
        pushHandler.onMessageReceived(context, message.getTitle(), message.getContent(),
                message.getCustomContent());
    }

    //通知被点击
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    }

    //通知被展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
    }

    //取消注册
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

}
