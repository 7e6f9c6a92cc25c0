// 替代 腾讯信鸽 XGPush SDK (com.tencent.android.tpush.XGPushConfig)：SDK 配置
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean debugMode) {
        debug = debugMode;
    }
}
