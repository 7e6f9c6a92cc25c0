// 替代 个推 Getui SDK (com.igexin.sdk.GTIntentService)：接收个推事件的 IntentService 基类
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * PushManager 以 startService 送来的事件在此分发给子类
 */
public abstract class GTIntentService extends IntentService {
    static final String EXTRA_ACTION = "action";
    static final String EXTRA_CLIENT_ID = "clientid";
    static final String EXTRA_PAYLOAD = "payload";
    static final String EXTRA_CMD_ACTION = "cmd_action";
    static final String EXTRA_CMD_CODE = "cmd_code";
    static final int ACTION_CLIENT_ID = 1;
    static final int ACTION_MESSAGE = 2;
    static final int ACTION_COMMAND = 3;

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only client id, passthrough message and command events are routed here.
        // onReceiveServicePid, onReceiveOnlineState and the two notification callbacks get no call
        // from this method, while the Getui SDK reports service start, connection state and
        // notifications through them.
        switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                break;
            case ACTION_MESSAGE:
                onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                break;
            case ACTION_COMMAND:
                onReceiveCommandResult(this, new GTCmdMessage(intent.getIntExtra(EXTRA_CMD_ACTION, 0),
                        intent.getStringExtra(EXTRA_CMD_CODE)));
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
