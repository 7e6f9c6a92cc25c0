// 替代 android.arch.core:runtime (android.arch.core.executor.ArchTaskExecutor)：Room 1.1 用它判断主线程、在磁盘线程执行（该库 Maven Central 不提供）
package android.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 架构组件的全局线程池：磁盘 IO 在后台线程，主线程经 Looper.getMainLooper()
 */
public class ArchTaskExecutor {
    private static final ArchTaskExecutor instance = new ArchTaskExecutor();
    /**
     * Unlike the library class, this stub has no setDelegate to swap the executors.
     */
    private final ExecutorService diskIO = Executors.newFixedThreadPool(2);
    private volatile Handler mainHandler;

    public static ArchTaskExecutor getInstance() {
        return instance;
    }

    public static Executor getIOThreadExecutor() {
        return instance::executeOnDiskIO;
    }

    public static Executor getMainThreadExecutor() {
        return instance::postToMainThread;
    }

    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    public void postToMainThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public void executeOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
