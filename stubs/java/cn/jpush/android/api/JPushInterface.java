// 替代 JPush Android SDK (cn.jpush.android.api.JPushInterface)：本地保存别名/标签，不连接极光服务器
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.service.TagAliasOperator;

import java.util.Set;

/**
 * 极光推送入口。消息由 {@link #dispatchMessage} 以 SDK 相同的广播交给应用的接收器
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_TAG_ALIAS_CALLBACK = "cn.jpush.android.intent.TAG_ALIAS_CALLBACK";
    public static final String ACTION_TAG_ALIAS_TIMEOUT = "cn.jpush.android.intent.TAG_ALIAS_TIMEOUT";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_TAG_ALIAS_SEQUENCE = "tagalias_seqid";
    public static final String EXTRA_TAG_ALIAS_CODE = "tagalias_errorcode";

    public static class ErrorCode {
        public static final int TIMEOUT = 6002;
    }

    private static boolean debug;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init " + context.getPackageName());
        }
        // Unlike the SDK's init, which starts the push service and registers with JPush's servers,
        // this stub only broadcasts the registration action to this package.
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).setPackage(context.getPackageName()));
    }

    /**
     * 设置别名和标签，结果经 TagAliasReceiver 回调
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        long sequence = TagAliasOperator.getInstance().put(context, new CallBackParams(alias, tags, callback));
        // The SDK sends alias and tags to its servers and reports the result later; this stub
        // keeps them locally and broadcasts code 0 at once.
        context.sendBroadcast(new Intent(ACTION_TAG_ALIAS_CALLBACK).setPackage(context.getPackageName())
                .putExtra(EXTRA_TAG_ALIAS_SEQUENCE, sequence).putExtra(EXTRA_TAG_ALIAS_CODE, 0));
    }

    /**
     * 替身专用：把一条自定义消息按极光 SDK 的广播交给应用（仅当已设置别名）
     */
    public static void dispatchMessage(Context context, String title, String message, String extras) {
        if (alias == null || alias.isEmpty()) {
            return;
        }
        context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, extras));
    }
}
