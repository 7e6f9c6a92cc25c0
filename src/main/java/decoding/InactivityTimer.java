/*
 * Closes the given activity once five minutes pass without a call to onActivity. The constructor
 * starts the first countdown, and each onActivity cancels the pending close and schedules a new
 * one on a single daemon thread. shutdown cancels the countdown and stops that thread, after which
 * onActivity schedules nothing.
 */
package decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 扫码页长时间无操作时自动关闭
 */
public final class InactivityTimer {
    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });
    private final Activity activity;
    private ScheduledFuture<?> future;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        cancel();
        if (!executor.isShutdown()) {
            // finish is posted to the UI thread because this task runs on the scheduler thread.
            future = executor.schedule(() -> activity.runOnUiThread(activity::finish),
                    INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    public void shutdown() {
        cancel();
        executor.shutdownNow();
    }

    private void cancel() {
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }
}
