/*
 * Drives the device camera for barcode scanning through one process-wide instance that init()
 * creates and get() returns. The expected order is openDriver with the preview surface, then
 * startPreview. Next come repeated requestPreviewFrame and requestAutoFocus calls, whose results
 * arrive as Handler messages, and finally stopPreview and closeDriver. The camera and previewing
 * checks guard each step, so frame and focus requests are ignored without error unless the camera
 * is open and previewing. getFramingRect gives the on-screen scan window, and buildLuminanceSource
 * wraps a raw frame for ZXing decoding.
 */
package camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码用的相机：打开/关闭相机、预览，并把预览帧交给解码线程
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    /**
     * Delay before the focus result message is delivered. If the receiver requests focus again on
     * each message, focusing repeats about every 1.5 seconds.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    /**
     * Stays null until init() runs, so get() called earlier returns null.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance; later calls keep the first context even when given
     * a different one.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Does nothing when a camera is already open, so a holder passed on a repeat call is not
     * applied. Camera.open() opens the first back-facing camera and returns null when there is
     * none.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("无法打开相机");
            }
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview by 90 degrees for portrait. The frame bytes
            // delivered to callbacks stay unrotated.
            camera.setDisplayOrientation(90);
            // The preview size is cached here and attached to every frame message, since the byte
            // array alone carries no dimensions.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // Reset even when no camera was open, so startPreview works again after a reopen.
        previewing = false;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot callback first, so no frame message is sent after the
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 下一帧预览数据以 message(arg1=宽, arg2=高, obj=数据) 发给 handler
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        // One-shot: only the next frame is delivered, so the receiver must call this again for
        // each further frame.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((data, cam) ->
                    handler.obtainMessage(message, previewWidth, previewHeight, data).sendToTarget());
        }
    }

    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            try {
                // The focus result (a Boolean in obj) is sent after AUTO_FOCUS_INTERVAL_MS, not at
                // once. A RuntimeException from autoFocus is swallowed and then no message is
                // sent.
                camera.autoFocus((success, cam) ->
                        handler.sendMessageDelayed(handler.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS));
            } catch (RuntimeException ignored) {
                // 相机不支持自动对焦
            }
        }
    }

    /**
     * 屏幕中央的取景框
     */
    public Rect getFramingRect() {
        // Computed once from the display metrics and cached, so a later rotation does not change
        // it.
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // A square 5/8 of the shorter side, centred horizontally and placed a third of the way
            // down the spare height. For 1080x1920: size 675, left 202, top 415, giving Rect(202,
            // 415, 877, 1090).
            int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 3;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * 预览帧（NV21，取其亮度平面）的解码源
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Uses the whole frame from (0, 0) with no crop and no horizontal flip; width and height
        // must match the preview size sent in the frame message.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
