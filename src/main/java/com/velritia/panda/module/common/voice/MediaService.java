/*
 * Speaks payment announcements as a series of short sound clips. A PaymentVoiceEvent from EventBus
 * becomes a char sequence, framed by a pay-type clip and a closing yuan clip, and is queued on a
 * single worker thread so announcements never overlap. Each clip is loaded into the SoundPool. The
 * load-complete callback posts it to a Handler that plays it, while the worker sleeps through the
 * clip's length plus a gap and then unloads it.
 */
package com.velritia.panda.module.common.voice;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import event.PaymentVoiceEvent;

import com.velritia.panda.common.constant.PayTypeEnum;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 依次加载并播放语音片段
 */
public class MediaService extends Service implements SoundPool.OnLoadCompleteListener {
    private SoundPool soundPool;
    /**
     * Gap in milliseconds added after each clip's own length before the next clip is loaded.
     */
    private static final int DELAY_MS = 300;
    private SparseIntArray streamLengths = new SparseIntArray();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the looper of the thread that creates the service; msg.obj carries the sample id
     * posted by onLoadComplete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Integer streamId = (Integer) msg.obj;
            soundPool.play(streamId, 1, 1, 0, 0, 1);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    class LocalBinder extends Binder {
        MediaService getService() {
            return MediaService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Allows up to 10 simultaneous streams on the music stream; the listener is set before any
        // load so no completion is missed.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(PaymentVoiceEvent event) {
        speak(VoiceTextConverter.convert(event.getAmount()), event.getPayType());
    }

    /**
     * Runs on the single worker thread, so a second announcement waits until every clip of the
     * first has played.
     */
    public void speak(final char[] elements, final String type) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                speakWithPrefix(elements, type);
            }
        });
    }

    private void speakWithPrefix(char[] elements, String type) {
        streamLengths.clear();
        // Two extra slots: three amount chars give five, with the pay-type clip at 0, the amount
        // at 1 to 3 and yuan at 4.
        char[] fullElements = new char[elements.length + 2];
        fullElements[0] = PayTypeEnum.findByType(type).element.character;
        fullElements[fullElements.length - 1] = VoliceElement.YUAN.character;
        System.arraycopy(elements, 0, fullElements, 1, elements.length);
        playElements(fullElements);
    }

    public void playElements(char[] elements) {
        for (char element : elements) {
            VoliceElement voliceElement = VoliceElement.findElementByChar(element);
            AssetFileDescriptor afd = getResources().openRawResourceFd(voliceElement.id);
            int streamId = soundPool.load(afd, 1);
            streamLengths.append(streamId, voliceElement.lasted);
            try {
                // Holds the worker for the clip length plus DELAY_MS, so the asynchronous load and
                // play finish before this clip is unloaded and the next loads.
                Thread.sleep(voliceElement.lasted + DELAY_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            soundPool.unload(streamId);
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Message msg = Message.obtain();
        msg.obj = sampleId;
        handler.sendMessage(msg);
    }

}
