/*
 * Holds one static Bluetooth connector for the whole app and forwards state, device, connect and
 * disconnect calls to it. print() queues each payload on a single-thread executor. This takes the
 * write off the caller's thread and sends payloads one at a time, in the order they were
 * submitted.
 */
package com.velritia.panda.module.common.btprint;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.velritia.panda.common.tools.Logger;
import com.velnonex.btprint.bt.BtHelper;
import com.velnonex.btprint.bt.IBtConnector;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 蓝牙打印中心：全局唯一的打印机连接，打印数据在后台线程依次写出
 */
public class PrintCenter {
    private static final String TAG = "PrintCenter";
    private static final IBtConnector connector = new BtHelper();
    /**
     * A single worker thread keeps two receipts from interleaving their bytes on the connection.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static IBtConnector.State getState() {
        return connector.getState();
    }

    public static BluetoothDevice getDevice() {
        return connector.getDevice();
    }

    public static void connect(Context context, BluetoothDevice device, IBtConnector.ConnectCallback callback) {
        connector.connect(context, device, callback);
    }

    public static void disconnect(IBtConnector.ConnectCallback callback) {
        connector.disconnect(callback);
    }

    /**
     * 写出一份打印数据
     */
    public static void print(final byte[] data) {
        // An IOException is only logged, so callers get no failure signal. Later queued payloads
        // still run.
        executor.submit(() -> {
            try {
                connector.write(data);
            } catch (IOException e) {
                Logger.logInfo(TAG, "打印失败：" + e.getMessage());
            }
        });
    }
}
