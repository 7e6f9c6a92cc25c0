/*
 * Drives barcode scanning through messages passed between a main-thread handler and a private
 * decoding thread. Construction starts that thread, starts the camera preview and requests the
 * first frame and autofocus. Each frame is decoded on the worker; on failure the handler asks for
 * another frame, and on success it marks SUCCESS and hands the result to the activity, after which
 * it requests no further frame. The state field also gates repeated autofocus, and
 * quitSynchronously stops the preview and shuts the worker down.
 */
package decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velritia.panda.module.common.qrcode.activity.QrcodeScannerActivity;
import com.velritia.panda.module.common.qrcode.view.ViewfinderResultPointCallback;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import camera.CameraManager;

/**
 * 扫码页的消息处理：循环取预览帧交给解码线程，解出结果后交给页面
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * Message codes shared by both handlers: DECODE and QUIT are read by the decoding thread, and
     * the rest by this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int AUTO_FOCUS = 4;
    private static final int QUIT = 5;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QrcodeScannerActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(QrcodeScannerActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // When no formats are requested, the decoder looks for QR codes, Code 128 and EAN-13.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Result points are reported only when the activity has a viewfinder to draw them on.
        if (activity.getViewfinderView() != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(activity.getViewfinderView()));
        }
        decodeThread = new DecodeThread(this, hints);
        decodeThread.start();
        // Set to SUCCESS first because restartPreviewAndDecode acts only from that state.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Autofocus is requested again only while previewing, so the cycle stops after a
                // result or a quit.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // Ends the decoding thread's looper; the join then waits at most 500 ms for the thread to
        // finish.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
        }
        // Drops results still queued so none reach the activity after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            if (activity.getViewfinderView() != null) {
                activity.drawViewfinder();
            }
        }
    }

    /**
     * 解码线程：用 zxing 解预览帧，结果发回 CaptureActivityHandler
     */
    private static final class DecodeThread extends Thread {
        private final CaptureActivityHandler captureHandler;
        private final MultiFormatReader reader = new MultiFormatReader();
        /**
         * Released once the decoding thread's handler exists. getHandler blocks on it because the
         * constructor asks for the handler right after start.
         */
        private final CountDownLatch ready = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(CaptureActivityHandler captureHandler, Map<DecodeHintType, Object> hints) {
            this.captureHandler = captureHandler;
            reader.setHints(hints);
        }

        Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException ignored) {
            }
            return handler;
        }

        @Override
        public void run() {
            // The handler is bound to this thread's looper, so decoding runs off the main thread.
            Looper.prepare();
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == DECODE) {
                        // Frame bytes arrive in obj, with the width in arg1 and the height in
                        // arg2.
                        decode((byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == QUIT) {
                        Looper.myLooper().quit();
                    }
                }
            };
            ready.countDown();
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            Result result = null;
            try {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        CameraManager.get().buildLuminanceSource(data, width, height)));
                // Reader and argument exceptions count as a failed frame. The finally block resets
                // the reader whatever the outcome, ready for the next frame.
                result = reader.decodeWithState(bitmap);
            } catch (ReaderException | IllegalArgumentException ignored) {
            } finally {
                reader.reset();
            }
            if (result != null) {
                Message.obtain(captureHandler, DECODE_SUCCEEDED, result).sendToTarget();
            } else {
                Message.obtain(captureHandler, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
