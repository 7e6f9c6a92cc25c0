/*
 * Single check for whether this device has a Bluetooth adapter that is turned on.
 */
package com.velnonex.btprint.bt;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙工具
 */
public class BtUtils {

    /** 本机蓝牙已打开 */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
