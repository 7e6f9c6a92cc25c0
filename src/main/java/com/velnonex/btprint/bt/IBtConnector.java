/*
 * Contract for a Bluetooth printer connection: state and device queries, asynchronous connect and
 * disconnect with lifecycle callbacks, and raw byte writes.
 */
package com.velnonex.btprint.bt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.IOException;

/**
 * 蓝牙打印机连接
 */
public interface IBtConnector {

    /**
     * IDLE and CONNECTED are resting states; CONNECTING and DISCONNECTING last only while that
     * work runs.
     */
    enum State {
        IDLE, CONNECTING, CONNECTED, DISCONNECTING
    }

    /**
     * 连接/断开的回调，均在主线程
     */
    interface ConnectCallback {
        void onStart();

        void onSuccess();

        void onFailure();

        void onFinish();
    }

    State getState();

    BluetoothDevice getDevice();

    void connect(Context context, BluetoothDevice device, ConnectCallback callback);

    void disconnect(ConnectCallback callback);

    void write(byte[] data) throws IOException;
}
