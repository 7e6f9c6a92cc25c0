/*
 * Full-screen camera activity that scans a barcode and hands its text back to the caller. onResume
 * and the SurfaceHolder callbacks decide when the camera opens: at once if the preview surface
 * already exists, or else when surfaceCreated fires. Either way initCamera then creates the
 * CaptureActivityHandler that drives decoding. Results arrive in handleDecode, which beeps,
 * vibrates, sets RESULT_OK with a "result" extra for non-empty text, and finishes. onPause quits
 * the handler and closes the camera driver, so the next onResume starts over from a clean state.
 */
package com.velritia.panda.module.common.qrcode.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.common.qrcode.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import camera.CameraManager;

import decoding.CaptureActivityHandler;

import decoding.InactivityTimer;

import java.io.IOException;
import java.util.Vector;

public class QrcodeScannerActivity extends BaseActivity implements SurfaceHolder.Callback {

    private CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; it keeps the camera from being opened
     * twice for one surface.
     */
    private boolean hasSurface;
    /**
     * Both are reset to null in every onResume before being passed to CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Beep volume is 10% on both channels.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_MS = 200L;
    private ViewfinderView viewfinderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    public void initialize() {
        hasSurface = false;
        // CameraManager must be initialized here before onPause and initCamera call
        // CameraManager.get().
        CameraManager.init(getApplication());
        inactivityTimer = new InactivityTimer(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults) {
        switch (requestcode) {
            case 1001:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        // Stretches the preview to the full display width and height.
        surfaceView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        surfaceView.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep plays only in normal ringer mode; silent and vibrate modes suppress it, while
        // vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The handler is stopped before the driver closes and then set to null, so initCamera
            // builds a new one on the next resume.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }


    private void setKeepScreenOn() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 19) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags |= 512;
        }
        getWindow().setAttributes(params);
    }

    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = rawResult.getText();
        // Empty text shows a toast and finishes without calling setResult, so the caller receives
        // no result data.
        if (resultString.equals("")) {
            Toast.makeText(QrcodeScannerActivity.this, "扫描失败",
                    Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", resultString);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {

        // If opening fails (I/O or runtime error), the method returns quietly and no capture
        // handler exists, so no decoding takes place.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        // An existing handler is kept rather than replaced.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(QrcodeScannerActivity.this, decodeFormats, characterSet);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first creation of the surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void setViewfinderView(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    /**
     * Returns null while the camera is closed or failed to open.
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        // Requires viewfinderView to have been set through setViewfinderView first.
        viewfinderView.clearResultBitmap();

    }

    private void initBeepSound() {
        // The player is built once and reused; when the ringer mode disables the beep, none is
        // created.
        if (playBeep && mediaPlayer == null) {
            // 提示音在音乐流上播放
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor can be closed once setDataSource has taken it.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On an I/O failure the player stays null, so playBeepAndVibrate skips the beep
                // but still vibrates.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each beep so the next start() plays the sound from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

}
