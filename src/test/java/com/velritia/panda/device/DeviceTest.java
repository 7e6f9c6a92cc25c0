package com.velritia.panda.device;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.AppTest;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.btprint.PrintCenter;
import com.velritia.panda.module.common.push.PushHelper;
import com.velnonex.btprint.bt.IBtConnector;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

import store.StoreManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the device tests: a signed-in store, a paired Bluetooth printer whose socket can be read back,
 * and the app's one printer connection released after each test.
 */
public abstract class DeviceTest extends AppTest {
    static final String PRINTER_ADDRESS = "66:12:34:56:78:9A";
    /**
     * Printer bytes are decoded as GBK, the encoding of the Chinese text sent.
     */
    static final Charset GBK = Charset.forName("GBK");

    /** Signs in the main store as its login screen does, and binds its push alias as StoreMainActivity does. */
    static Store signInStore() {
        JSONObject data = signIn("store_login", "13800000001");
        StoreManager.getInstance().loginUser(data, Store.class);
        StoreManager.getInstance().selectStore(JSON.parseObject(data.toJSONString(), Store.class));
        // The push alias is the store's phone.
        PushHelper.registerAlias(StoreManager.getInstance().getStore().getPhone());
        return StoreManager.getInstance().getStore();
    }

    /** Bluetooth on, one paired printer; returns the socket the app will write to (Robolectric's one RFCOMM socket). */
    static BluetoothSocket pairPrinter() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Unless it is enabled, the adapter reports Bluetooth as off.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER_ADDRESS);
        shadowOf(printer).setName("BT-58 小票机");
        // Only this printer is bonded, so it is the one device the app finds.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // The standard Serial Port Profile UUID.
        return printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** Connects the app's printer connection to the paired printer, as the search screen's 连接 does. */
    static void connectPrinter() {
        PrintCenter.connect(RuntimeEnvironment.getApplication(),
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER_ADDRESS), new Callback());
        // Connecting is asynchronous, so this returns only once the state is CONNECTED.
        waitUntil(() -> PrintCenter.getState() == IBtConnector.State.CONNECTED);
    }

    /** Reads what reached the printer until the text shows up (the bytes are GBK text and ESC/POS commands). */
    static String readPrinted(BluetoothSocket socket, String expected) {
        // What the app wrote to the socket comes out of this stream.
        InputStream in = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // Bytes arrive over time. Each poll drains what is available and keeps what was read
        // before.
        waitUntil(() -> {
            try {
                while (in.available() > 0) {
                    got.write(in.read());
                }
            } catch (IOException e) {
                // The lambda cannot throw a checked exception.
                throw new IllegalStateException(e);
            }
            // The whole buffer is decoded on every poll, so text split across polls still matches.
            return new String(got.toByteArray(), GBK).contains(expected);
        });
        return new String(got.toByteArray(), GBK);
    }

    /** Every text of the latest dialog. */
    static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        // Returns an empty string when there is no dialog or it has been dismissed.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @After
    public void releasePrinter() {
        // Only a live connection is closed. Waiting for IDLE keeps the next test from inheriting
        // it.
        if (PrintCenter.getState() == IBtConnector.State.CONNECTED) {
            PrintCenter.disconnect(new Callback());
            waitUntil(() -> PrintCenter.getState() == IBtConnector.State.IDLE);
        }
    }

    /**
     * It does nothing, because tests wait on PrintCenter's state instead.
     */
    static class Callback implements IBtConnector.ConnectCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onFinish() {
        }
    }
}
