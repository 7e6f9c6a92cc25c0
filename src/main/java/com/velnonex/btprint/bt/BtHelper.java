/*
 * Connects to a Bluetooth printer over an RFCOMM socket and writes print data to it, tracking
 * connection state in a four-value enum. connect and disconnect run their blocking work on a new
 * thread and report through ConnectCallback on the main thread via a main-looper Handler. Each is
 * ignored unless the current state allows it. write sends bytes on the caller's thread and drops
 * the connection on an I/O error. Static helpers check, start and stop discovery on the default
 * adapter and look up a device by address.
 */
package com.velnonex.btprint.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 经 RFCOMM(SPP) 连接蓝牙打印机并写入数据；另有本机蓝牙的开关和搜索
 */
public class BtHelper implements IBtConnector {
    /**
     * The well-known Serial Port Profile UUID, used to reach the printer's serial service.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because worker threads change it while other threads read it.
     */
    private volatile State state = State.IDLE;
    private BluetoothDevice device;
    private BluetoothSocket socket;

    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * False when the device has no Bluetooth adapter or discovery could not start.
     */
    public static boolean startDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.startDiscovery();
    }

    public static void stopDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    /** 按地址取已知设备 */
    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null for a missing adapter, a null address, or one that fails the format check
        // (upper-case hex pairs separated by colons).
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public void connect(Context context, final BluetoothDevice target, final ConnectCallback callback) {
        // Only allowed from IDLE. A call while connecting, connected or disconnecting, or with a
        // null device, returns without any callback.
        if (state != State.IDLE || target == null) {
            return;
        }
        state = State.CONNECTING;
        device = target;
        // onStart runs synchronously on the calling thread, before the worker starts.
        callback.onStart();
        new Thread(() -> {
            // Discovery is cancelled first because a running scan slows down an RFCOMM connection.
            stopDiscovery();
            try {
                socket = target.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                state = State.CONNECTED;
                // Results are posted to the main thread in order: onSuccess or onFailure, then
                // onFinish.
                handler.post(callback::onSuccess);
            } catch (IOException | SecurityException e) {
                // A failed connect closes any half-open socket and returns to IDLE, while device
                // still holds the failed target.
                close();
                state = State.IDLE;
                handler.post(callback::onFailure);
            }
            handler.post(callback::onFinish);
        }).start();
    }

    @Override
    public void disconnect(final ConnectCallback callback) {
        // Only a connected link can be disconnected; otherwise nothing happens and no callback
        // runs.
        if (state != State.CONNECTED) {
            return;
        }
        state = State.DISCONNECTING;
        callback.onStart();
        new Thread(() -> {
            close();
            // Disconnect always reports success, because close() ignores socket errors.
            state = State.IDLE;
            handler.post(callback::onSuccess);
            handler.post(callback::onFinish);
        }).start();
    }

    @Override
    public synchronized void write(byte[] data) throws IOException {
        if (state != State.CONNECTED || socket == null) {
            throw new IOException("打印机未连接");
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            // A failed write drops the connection: the socket is closed and the state reset to
            // IDLE before the exception is rethrown, so the caller must connect again.
            close();
            state = State.IDLE;
            throw e;
        }
    }

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
