/*
 * Robolectric tests of receipt printing. They cover pairing and connecting a Bluetooth printer
 * from the search screen, the location permission path, the auto-print switch, pager recreation,
 * and reprints from a transaction. They also check the prompts shown when no printer is connected
 * or Bluetooth is off, and cloud printing through a stubbed built-in print service. render() and
 * lines() drive PrintTextRenderer directly: render collects the bytes it emits, and lines parses
 * those bytes as GS v 0 raster blocks. The command tests then compare line heights and the
 * leftmost inked dot.
 */
package com.velritia.panda.device;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.btprint.PrintCenter;
import com.velritia.panda.module.common.btprint.activity.BtSearchActivity;
import com.velritia.panda.module.common.btprint.activity.PrintMainActivity;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velnonex.btprint.bt.IBtConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.Manifest;
import android.content.ComponentName;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import print.text.PrintTextRenderer;
import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connect a Bluetooth receipt printer, print and reprint receipts, the built-in printer. */
public class PrintTest extends DeviceTest {

    @Test
    public void connectPrinterFromSearchAndTurnOffAutoPrint() throws Exception {
        signInStore();
        pairPrinter();
        // Location permissions are granted up front; without them the search cannot list nearby
        // devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrintMainActivity main = start(PrintMainActivity.class, null);
        assertTrue(texts(main).contains("未连接"));
        click(main, R.id.bm_conn);
        BtSearchActivity search = startNext(main, BtSearchActivity.class);
        waitUntil(() -> texts(search).contains("BT-58 小票机"));
        click(search, R.id.btp_connect);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for both the connector state and the on-screen label, then checks that the printer
        // address was stored in preferences for later reconnection.
        waitUntil(() -> PrintCenter.getState() == IBtConnector.State.CONNECTED && texts(search).contains("已连接"));
        assertEquals(PRINTER_ADDRESS, SharedPrefs.getString2("bt_printers_address", null));

        BtSearchActivity denied = start(BtSearchActivity.class, null);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        denied.getTitleBar().getRightText().performClick(); // 搜索 again, and the location dialog is dismissed: no result comes back
        // Calls the location fragment's permission callback with empty arrays, the way a dismissed
        // dialog returns no result, and the screen must then show the missing-permission toast.
        denied.getSupportFragmentManager().findFragmentByTag("location").onRequestPermissionsResult(17, new String[0], new int[0]);
        waitForToast("没有定位权限，无法搜索附近的蓝牙设备");

        PrintMainActivity again = start(PrintMainActivity.class, null);
        assertTrue(texts(again).contains("BT-58 小票机"));
        CheckBox autoPrint = (CheckBox) again.findViewById(R.id.bm_print_switch);
        // Auto-print starts checked, and one click must persist false; the default of true in the
        // read means only a stored false can pass.
        assertTrue(autoPrint.isChecked());
        autoPrint.performClick();
        assertFalse(SharedPrefs.getBoolean2("bt_printer_auto_print", true));
    }

    @Test
    public void turnsToTheSecondPageAfterTheScreenIsRecreated() {
        signInStore();
        ActivityController<PrintMainActivity> screen = Robolectric.buildActivity(PrintMainActivity.class).setup();
        try {
            // After recreate, the pages must come back from saved state, and turning to page 1
            // must still show its prompt.
            screen.recreate(); // the phone is turned: the pager's pages come back from the saved state
            ((VerticalViewPager) screen.get().findViewById(R.id.bm_vvp)).setCurrentItem(1);
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.wc_prompt).getVisibility());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void reprintReceiptFromTransaction() throws Exception {
        signInStore();
        BluetoothSocket socket = pairPrinter();
        connectPrinter();
        TransactionDetailActivity detail = start(TransactionDetailActivity.class,
                new Intent().putExtra("id", "5001").putExtra("search_id", "1001"));
        waitUntil(() -> texts(detail).contains("P20190001"));
        click(detail, R.id.td_print);
        // readPrinted returns what was written to the paired socket, read until the paid-amount
        // line appears, so the other receipt lines can be checked in it.
        String printed = readPrinted(socket, "实收金额：\uFFE558.00");
        assertTrue(printed, printed.contains("订单号：P20190001"));
        assertTrue(printed, printed.contains("熊猫小馆(总店)"));
    }

    @Test
    public void printingWithoutPrinterSendsUserToSettings() throws Exception {
        signInStore();
        pairPrinter();
        TransactionDetailActivity detail = start(TransactionDetailActivity.class,
                new Intent().putExtra("id", "5001").putExtra("search_id", "1001"));
        waitUntil(() -> texts(detail).contains("P20190001"));
        click(detail, R.id.td_print);
        // With a printer paired but not connected, the prompt leads to the printer settings
        // screen; with the adapter turned off below, the prompt changes to the Bluetooth one.
        assertTrue(dialogTexts(), dialogTexts().contains("未连接打印机"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(PrintMainActivity.class.getName(), waitForNext(detail).getComponent().getClassName());

        org.robolectric.shadows.ShadowBluetoothAdapter adapter = shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(false);
        click(detail, R.id.td_print);
        assertTrue(dialogTexts(), dialogTexts().contains("未开启蓝牙"));
    }

    @Test
    public void cloudPrintSendsReceiptToBuiltInPrinterService() throws Exception {
        signInStore();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Stub of the built-in printer service that keeps every byte it receives and reports
        // success through the callback.
        IBinder service = new IWoyouService.Stub() {
            @Override
            public void sendRAWData(byte[] data, ICallback callback) throws android.os.RemoteException {
                received.write(data, 0, data.length);
                callback.onRunResult(true);
            }
        };
        // Makes bindService for the print service intent connect to the stub above instead of a
        // real package.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IWoyouService.SERVICE_ACTION).setPackage(IWoyouService.SERVICE_PACKAGE),
                new ComponentName(IWoyouService.SERVICE_PACKAGE, "woyou.aidlservice.jiuiv5.WoyouService"), service);
        // The flag is static, so the finally block resets it to keep other tests on the Bluetooth
        // path.
        MApplication.cloudPrintEnabled = true;
        try {
            TransactionDetailActivity detail = start(TransactionDetailActivity.class,
                    new Intent().putExtra("id", "5001").putExtra("search_id", "1001"));
            waitUntil(() -> texts(detail).contains("P20190001"));
            click(detail, R.id.td_print);
            waitUntil(() -> received.size() > 0);
        } finally {
            MApplication.cloudPrintEnabled = false;
        }
        byte[] raster = received.toByteArray();
        // the receipt reaches the print service as ESC/POS raster images (GS v 0), not through Bluetooth
        assertEquals(0x1d, raster[0]);
        assertEquals(0x76, raster[1]);
        assertEquals(IBtConnector.State.IDLE, PrintCenter.getState());
    }

    /** What the built-in printer's renderer hands on for these ESC/POS bytes: raster lines and passed-through commands. */
    private static byte[] render(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The renderer works on a width of 384 dots, and its output sink just appends each chunk
        // in the order it is written.
        PrintTextRenderer renderer = new PrintTextRenderer(384, (data, callback) -> out.write(data, 0, data.length),
                RuntimeEnvironment.getApplication());
        for (byte[] part : parts) {
            renderer.decodeCommands(part, null);
        }
        return out.toByteArray();
    }

    /** The raster lines (GS v 0 xL xH yL yH, then the dots), each as {height, leftmost printed dot or -1}. */
    private static List<int[]> lines(byte[] out) {
        List<int[]> lines = new ArrayList<>();
        for (int at = 0; at < out.length; ) {
            // Both header fields are little-endian 16-bit numbers; for example, bytes 0x30 0x00
            // give 48 bytes per row, which is 384 dots.
            int bytesPerRow = (out[at + 4] & 0xFF) | (out[at + 5] & 0xFF) << 8;
            int height = (out[at + 6] & 0xFF) | (out[at + 7] & 0xFF) << 8;
            int leftmost = -1;
            for (int i = 0; i < bytesPerRow * height; i++) {
                int bits = out[at + 8 + i] & 0xFF;
                // numberOfLeadingZeros on an int holding one byte counts 24 extra zeros; for bits
                // 0x20 in column 3 it gives 26, so x = 3*8 + 2 = 26.
                int x = i % bytesPerRow * 8 + Integer.numberOfLeadingZeros(bits) - 24;
                if (bits != 0 && (leftmost < 0 || x < leftmost)) {
                    leftmost = x;
                }
            }
            lines.add(new int[]{height, leftmost});
            // Skips the 8 header bytes and then bytesPerRow * height dot bytes; this relies on the
            // output holding raster blocks only.
            at += 8 + bytesPerRow * height;
        }
        return lines;
    }

    @Test
    public void receiptCommandsTakeFeedsOfMoreThan127DotsAndCodabarBarcodes() throws Exception {
        // After ESC 3 sets the line spacing to 200, the second raster line, the one produced by
        // the second newline, is expected to be 200 dots tall.
        assertEquals(200, lines(render(new byte[]{0x1b, 0x33, (byte) 200, '\n', '\n'})).get(1)[0]); // ESC 3: spacing 200
        // ESC J's 200-dot feed is expected to add exactly 200 to the height of the first raster
        // line.
        assertEquals(30 + 200, lines(render(new byte[]{0x1b, 0x4a, (byte) 200})).get(0)[0]); // ESC J: feed 200 dots
        byte[] codabar = {0x1d, 0x6b, 6, 'A', '1', '2', 'B', 0}; // GS k, type 6 (NW-7), ended by NUL
        // The renderer must pass this barcode command through byte for byte, including the NUL
        // that ends it.
        assertArrayEquals(codabar, render(codabar));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receiptTextKeepsItsLeftMarginAndReadsUtf8() throws Exception {
        int plain = lines(render("H\n".getBytes("GB18030"))).get(0)[1];
        byte[] margin = {0x1d, 0x4c, 40, 0, '\n'}; // GS L: a left margin of 40 dots from the next line on
        assertEquals(plain + 40, lines(render(margin, "H\n".getBytes("GB18030"))).get(1)[1]);
        byte[] utf8 = {0x1c, 0x43, 2}; // FS C 2: the text is UTF-8
        // After FS C 2, the euro sign sent as UTF-8 must render exactly like the same sign sent as
        // GB18030.
        assertArrayEquals(render("€\n".getBytes("GB18030")), render(utf8, "€\n".getBytes("UTF-8")));
    }
}
