package com.velritia.panda.cash;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velritia.panda.AppTest;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import cashier.session.ClerkUser;
import store.StoreManager;

import static org.junit.Assert.assertNotNull;

/** Logins as the login screens save them, and the small pieces the cash tests share. */
abstract class CashTestBase extends AppTest {

    /** Runs what a test left queued (e.g. ButterKnife re-enabling clicks after the last tap), even when it failed. */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** The seeded main store 1001, logged in as FatherLoginFragment saves it. */
    static void storeOwner() {
        // One login answer is stored twice: as the logged-in user, and, parsed again from its JSON
        // text, as a separate Store object.
        JSONObject data = signIn("store_login", "13800000001");
        StoreManager.getInstance().loginUser(data, Store.class);
        StoreManager.getInstance().saveStore(JSON.parseObject(data.toJSONString(), Store.class));
    }

    /** The seeded cashier 2001 (one store), logged in as CashierLoginActivity saves it. */
    static void cashier() {
        Cashier cashier = JSON.parseObject(signIn("cashier_login", "13700000001").toJSONString(), Cashier.class);
        // Each store's id is filled from its store_id before saving. selectStore takes the first
        // store, so the seeded cashier needs at least one.
        for (Store store : cashier.getShopinfo()) {
            store.setId(store.getStore_id());
        }
        ClerkUser.getInstance().saveUser((JSONObject) JSON.toJSON(cashier), Cashier.class);
        ClerkUser.getInstance().selectStore(cashier.getShopinfo()[0]);
    }

    /** A camera preview frame (NV21) of the given size showing a QR code of the text in its middle. */
    static byte[] frameWithQrCode(String text, int width, int height) throws WriterException {
        // Square code as large as the shorter side, centred. For example, 640x480 gives a 480x480
        // code at left 80, top 0.
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is the full luma plane followed by half as many chroma bytes. For example, 640x480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128); // grey chroma
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                // Only the luma plane is written. Dark modules are 0; everything else, the margin
                // around the code included, is 255.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    /** Taps a view and lets the tap settle (ButterKnife takes the next tap only after its queued re-enable ran). */
    static void tap(View view) {
        clicksEnabled(); // a user's taps are apart in time: what the last tap queued has run
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails the test rather than returning null.
     */
    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** The first EditText in a view tree (inputs that dialogs build without an id). */
    static EditText firstInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view showing this text (title bar actions have no id of their own). */
    static void clickText(android.app.Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) {
        ShadowLooper.idleMainLooper(); // the frame before the user sees it (lists lay out their rows)
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) { // a tap lands on the clickable row
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Depth-first, first match in child order. A hidden view is skipped with its whole subtree, so
     * text under a gone parent is never matched.
     */
    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
