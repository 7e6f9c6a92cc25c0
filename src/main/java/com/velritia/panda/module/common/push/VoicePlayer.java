/*
 * Speaks a payment notice as a sequence of short sound clips: a clip for the pay type, the clips
 * for the amount's characters from VoiceTextConverter, then the YUAN clip. A single-thread
 * executor loads each clip into the SoundPool and then sleeps for the clip's length plus GAP_MS.
 * SoundPool's load-complete callback passes the sample id to a main-looper Handler, which plays
 * it. Because playback starts once a load finishes, the sleeps are what space the clips apart, and
 * the single thread runs one announcement at a time.
 */
package com.velritia.panda.module.common.push;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import com.velritia.panda.MApplication;
import com.velritia.panda.common.constant.PayTypeEnum;
import com.velritia.panda.module.common.event.PayMessageEvent;
import com.velritia.panda.module.common.voice.VoiceTextConverter;
import com.velritia.panda.module.common.voice.VoliceElement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 声音播放管理器[根据支付成功信息播放相应的语音]
 */
public class VoicePlayer implements SoundPool.OnLoadCompleteListener {
    private SoundPool soundPool;
    private Handler handler;
    private ExecutorService executor;
    private final static int GAP_MS = 300;
    /**
     * Maps each sample id returned by load to its clip length; it is cleared at the start of every
     * announcement.
     */
    private SparseIntArray streamDurations = new SparseIntArray();

    private VoicePlayer() {
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int soundId = (int) msg.obj;
                // Full volume on both channels, priority 0, no looping, normal rate.
                soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
            }
        };

        // At most 10 streams play at the same time.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.soundPool.setOnLoadCompleteListener(this);
    }

    private static VoicePlayer instance;

    /**
     * Created lazily on the first call.
     */
    public static VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public void play(PayMessageEvent messageEvent) {
        playAsync(VoiceTextConverter.convert(messageEvent.getAmount()), messageEvent.getPayType());
    }

    private void playAsync(final char[] cs, final String type) {
        executor.submit(() -> runSequence(cs, type));
    }

    private void runSequence(char[] cs, String type) {
        enqueueSequence(cs, type);
    }

    private void enqueueSequence(char[] cs, String type) {
        streamDurations.clear();

        int length = cs.length;
        // Two extra slots frame the amount. If convert returns 3 chars, newCs has 5: pay-type
        // char, the 3 amount chars, then YUAN.
        char[] newCs = new char[length + 2];
        newCs[0] = PayTypeEnum.findByType(type).element.character;
        newCs[newCs.length - 1] = VoliceElement.YUAN.character;
        System.arraycopy(cs, 0, newCs, 1, length);

        playElements(newCs);
    }

    public void playElements(char[] cs) {
        for (char c : cs) {
            // Each char maps to a clip. A clip lasting 500 ms holds the thread for 800 ms before
            // the next load begins.
            VoliceElement element = VoliceElement.findElementByChar(c);
            AssetFileDescriptor afd = MApplication.getContext().getResources().openRawResourceFd(element.id);
            int streamId = soundPool.load(afd, 1);
            streamDurations.append(streamId, element.lasted);
            try {
                Thread.sleep(element.lasted + GAP_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Runs once a sample finishes loading; the sample id is sent to the main-thread handler,
        // which plays it.
        Message message = Message.obtain();
        message.obj = sampleId;
        handler.sendMessage(message);
    }
}
