// 替代 腾讯信鸽 XGPush SDK (com.tencent.android.tpush.XGPushManager)：本地保存账号/标签，不连接信鸽服务器
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 信鸽入口。结果和消息以 SDK 相同的广播交给应用的 XGPushBaseReceiver；
 * 消息由 {@link #dispatchTextMessage} 送达
 */
public class XGPushManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A fresh random token is made each time this class loads, whereas XGPush gets a device token
     * from its server and keeps it across launches.
     */
    private static final String token = UUID.randomUUID().toString().replace("-", "");
    private static String account;
    private static final Set<String> tags = new HashSet<>();

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, account, callback);
    }

    /**
     * 以账号注册；账号 "*" 表示解除账号绑定
     */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = "*".equals(account) ? null : account;
        if ("*".equals(account)) {
            tags.clear();
        }
        handler.post(() -> callback.onSuccess(token, 0));
        sendFeedback(context, XGPushBaseReceiver.TYPE_REGISTER, XGPushManager.account);
    }

    public static void bindAccount(Context context, String account) {
        XGPushManager.account = account;
        sendFeedback(context, XGPushBaseReceiver.TYPE_REGISTER, account);
    }

    public static void setTag(Context context, String tagName) {
        tags.add(tagName);
        sendFeedback(context, XGPushBaseReceiver.TYPE_SET_TAG, tagName);
    }

    /**
     * 替身专用：把一条透传消息交给应用的接收器（仅当已绑定账号）
     */
    public static void dispatchTextMessage(Context context, String title, String content, String customContent) {
        if (account == null) {
            return;
        }
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title).putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
    }

    private static void sendFeedback(Context context, int type, String data) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, type).putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(XGPushBaseReceiver.EXTRA_DATA, data));
    }
}
