/*
 * Tests the store centre tab for main store 1001 and sub store 1002, and logging the web console
 * in by scanning a QR code. The expected card text is built from the store as the server holds it
 * now, so renames by other tests do not break it. scan starts ScanLoginActivity with the home
 * page's request and fakes the camera surface. It draws the code into a preview frame and feeds
 * that frame to the preview callback until the scanner finishes. It returns the scanner's result,
 * which the home page then receives as an activity result.
 */
package com.velritia.panda.store.home;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.hardware.HardwareMangerActivity;
import com.velritia.panda.module.common.user.activity.FeedbackActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.cash.activity.CStoreManagerActivity;
import com.velritia.panda.module.store.cash.activity.CashiersListActivity;
import com.velritia.panda.module.store.cash.activity.InstructionManualActivity;
import com.velritia.panda.module.store.cash.activity.StoreQrcodeActivity;
import com.velritia.panda.module.store.user.activity.AuthActivity;
import com.velritia.panda.module.store.user.activity.BankcardActivity;
import com.velritia.panda.module.store.user.activity.ScanLoginActivity;
import com.velritia.panda.module.store.user.activity.SettingsActivity;
import com.velritia.panda.module.store.user.activity.StoreActivity;
import com.velritia.panda.module.store.user.activity.SubStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import camera.CameraManager;
import standin.StoreApis;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store centre tab (StoreFragment2): the store card, its rows, MAIN/SUB, web-console login by scanning. */
public class StoreCentreTest extends HomeTestBase {

    @Test
    public void storeCardRefreshesFromServerAndRowsOpenTheirScreens() {
        loginMain();
        // A stale name is saved locally first, so the card can only show the server's name if the
        // tab refreshes.
        Store stale = StoreManager.getInstance().getStore();
        stale.setStore_name("旧店名");
        StoreManager.getInstance().saveStore(stale);
        StoreMainActivity main = home();
        click(main, R.id.main_shop);
        JSONObject now = storeNow(1001);
        String small = now.getString("category_small_name");
        // Card lines: the name, then big/mid categories with /small only when small is non-empty,
        // then ID and status. For example, big A, mid B and an empty small give A/B with no
        // trailing slash.
        String card = now.getString("store_name") + "\n" + now.getString("category_big_name") + "/"
                + now.getString("category_mid_name") + (small == null || small.isEmpty() ? "" : "/" + small)
                + "\nID:1001\n" + now.getString("status_name");
        waitUntil(() -> texts(main).contains(card));
        // The main store does not see the sub-store management row.
        assertEquals(View.GONE, main.findViewById(R.id.store_manage_sub).getVisibility());

        // rows and screens are parallel arrays: rows[i] must open screens[i], so both must keep
        // the same length and order.
        int[] rows = {R.id.store_info, R.id.store_auth, R.id.store_settings, R.id.store_user_guide, R.id.store_feedback,
                R.id.store_atm, R.id.store_hardware, R.id.store_qr_code, R.id.store_manage_worker, R.id.store_manage_store};
        Class<?>[] screens = {StoreActivity.class, AuthActivity.class, SettingsActivity.class, InstructionManualActivity.class,
                FeedbackActivity.class, BankcardActivity.class, HardwareMangerActivity.class, StoreQrcodeActivity.class,
                CashiersListActivity.class, CStoreManagerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            assertEquals(screens[i].getName(), waitForNext(main).getComponent().getClassName());
        }
        tap(main, R.id.store_mall);
        // The mall and market rows open URIs, so their data string is checked instead of a
        // component.
        assertTrue(waitForNext(main).getDataString().startsWith("https://shop.m.taobao.com/"));
        tap(main, R.id.store_market);
        assertEquals("market://details?id=com.velritia.panda", waitForNext(main).getDataString());
    }

    @Test
    public void subStoreCentreShowsItsOwnRows() {
        loginSub();
        StoreMainActivity main = home();
        String name = storeNow(1002).getString("store_name");
        // The name followed by a line break matches the card's first line without needing category
        // data.
        waitUntil(() -> texts(main).contains(name + "\n"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.store_manage_sub).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.store_manage).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.store_auth).getVisibility());
        tap(main, R.id.store_info);
        assertEquals(SubStoreActivity.class.getName(), waitForNext(main).getComponent().getClassName());
        tap(main, R.id.store_manage_worker_sub);
        assertEquals(CashiersListActivity.class.getName(), waitForNext(main).getComponent().getClassName());
    }

    @Test
    public void scanningTheConsoleCodeLogsTheWebConsoleInOnce() throws Exception {
        loginMain();
        StoreMainActivity main = home();
        // A fresh console code that allows a single login.
        String code = StoreApis.consoleQrCode(server);
        click(main, R.id.main_shop);
        tap(main, R.id.iv_scan);
        Intent request = waitForNext(main);
        // Hands the scanner's result to the home page as if ScanLoginActivity had returned it.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, scan(request, code));
        waitForToast("登录成功");
        // The server records which store this code logged in.
        assertEquals(1001L, StoreApis.consoleLoggedInStore(server, code));

        tap(main, R.id.iv_scan); // the same code again
        Intent again = waitForNext(main);
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, scan(again, code));
        // The same code is refused a second time.
        waitForToast("二维码已失效，请刷新后重新扫描");
    }

    /** Shows a QR code to the scanner's camera; returns the scanner's result. */
    private static Intent scan(Intent request, String code) throws Exception {
        // Gives any media source a 200 ms length with no preparation delay, so the scanner's beep
        // has media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the beep clip
        ScanLoginActivity scanner = start(ScanLoginActivity.class, request);
        assertTrue(texts(scanner).contains("扫码登录"));
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        // The fake holder has no real surface, so each registered callback is told the surface
        // exists, which lets the scanner start the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Reads the camera the scanner opened from CameraManager's private field.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR square fits the shorter preview side and is centred: a 480x320 preview gives side
        // 320, left 80, top 0.
        int side = Math.min(size.width, size.height);
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        // A YUV 4:2:0 buffer holds width*height luma bytes plus half as many chroma bytes; 128 is
        // neutral chroma.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (size.width - side) / 2, top = (size.height - side) / 2;
        for (int y = 0; y < size.height; y++) {
            // Only the luma plane is written: 0 for dark modules inside the square and 255
            // elsewhere, giving black on white.
            for (int x = 0; x < size.width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && qr.get(x - left, y - top);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The same frame is sent on every poll until the scanner is finishing; its result code
        // must then be RESULT_OK.
        waitUntil(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return scanner.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        return shadowOf(scanner).getResultIntent();
    }
}
