// 替代 UAMP 示例 (com.example.android.uamp.media.MusicService)：后台保活用的媒体会话服务
package com.example.android.uamp.media;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * 持有一个 MediaSession：收到 playFromMediaId 即处于播放状态，stop 后结束
 */
public class MusicService extends Service {
    private MediaSessionCompat session;

    public class LocalBinder extends Binder {
        MediaSessionCompat getSession() {
            return session;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "MusicService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                // This only marks the session active and playing; nothing is loaded or played,
                // unlike UAMP's MusicService, which plays the requested item.
                session.setActive(true);
                setState(PlaybackStateCompat.STATE_PLAYING);
            }

            @Override
            public void onStop() {
                setState(PlaybackStateCompat.STATE_STOPPED);
                session.setActive(false);
            }
        });
    }

    private void setState(int state) {
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_STOP)
                .setState(state, 0, 1).build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }
}
