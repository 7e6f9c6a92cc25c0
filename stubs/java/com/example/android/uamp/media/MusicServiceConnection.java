// 替代 UAMP 示例 (com.example.android.uamp.media.MusicServiceConnection)：连接 MusicService 的客户端
package com.example.android.uamp.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;

/**
 * 绑定 MusicService，连上后通过 transportControls 控制播放；未连上时为 null
 */
public class MusicServiceConnection implements ServiceConnection {
    private static MusicServiceConnection instance;
    private final Context context;
    private MediaControllerCompat mediaController;

    private MusicServiceConnection(Context context) {
        this.context = context;
    }

    public static synchronized MusicServiceConnection getInstance(Context context, ComponentName serviceComponent) {
        if (instance == null) {
            instance = new MusicServiceConnection(context.getApplicationContext());
            // Binds straight to the service and needs a MusicService.LocalBinder, unlike UAMP,
            // which connects through MediaBrowserCompat; the controller stays null until
            // onServiceConnected runs.
            instance.context.bindService(new Intent().setComponent(serviceComponent), instance, Context.BIND_AUTO_CREATE);
        }
        return instance;
    }

    public MediaControllerCompat.TransportControls getTransportControls() {
        return mediaController == null ? null : mediaController.getTransportControls();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof MusicService.LocalBinder) {
            mediaController = new MediaControllerCompat(context, ((MusicService.LocalBinder) service).getSession());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mediaController = null;
    }
}
