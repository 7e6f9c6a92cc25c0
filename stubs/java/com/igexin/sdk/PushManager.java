// 替代 个推 Getui SDK (com.igexin.sdk.PushManager)：本地生成 clientid、保存别名，不连接个推服务器
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * 个推入口。消息由 {@link #dispatchMessage} 以 SDK 相同的方式（启动应用的 GTIntentService）送达
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private static final int CMD_BIND_ALIAS = 10010;
    private static final int CMD_UNBIND_ALIAS = 10011;
    private Class<? extends GTIntentService> intentService;
    private String clientId;
    private String alias;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * userPushService is ignored here, whereas the Getui SDK starts it as the app's own push
     * service. The client id is a random value held only in memory, so unlike Getui's it changes
     * with each process start.
     */
    public void initialize(Context context, Class<? extends Service> userPushService) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            deliverClientId(context);
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        deliverClientId(context);
    }

    public String getClientid(Context context) {
        return clientId == null ? "" : clientId;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        deliverCommand(context, CMD_BIND_ALIAS);
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        deliverCommand(context, CMD_UNBIND_ALIAS);
        return true;
    }

    /**
     * 替身专用：把一条透传消息交给应用的 GTIntentService（仅当已绑定别名）
     */
    public void dispatchMessage(Context context, byte[] payload) {
        if (alias == null) {
            return;
        }
        deliver(context, new Intent().putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_MESSAGE)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }

    private void deliverClientId(Context context) {
        if (clientId != null) {
            deliver(context, new Intent().putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_CLIENT_ID)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    private void deliverCommand(Context context, int action) {
        deliver(context, new Intent().putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_COMMAND)
                .putExtra(GTIntentService.EXTRA_CMD_ACTION, action).putExtra(GTIntentService.EXTRA_CMD_CODE, "0"));
    }

    private void deliver(Context context, Intent intent) {
        if (intentService != null) {
            context.startService(intent.setClass(context, intentService));
        }
    }
}
