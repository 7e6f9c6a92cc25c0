// 替代 个推 Getui SDK (com.igexin.sdk.PushService)：推送常驻服务的基类（替身不连接个推服务器）
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
