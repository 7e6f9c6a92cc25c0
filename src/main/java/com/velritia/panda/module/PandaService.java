/*
 * A started service with no work of its own: START_STICKY asks Android to recreate it after the
 * process is killed, and onBind returns null so nothing can bind to it.
 */
package com.velritia.panda.module;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 常驻后台服务：启动页开启，保持应用进程存活以接收推送和语音播报
 */
public class PandaService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
