/*
 * Tests the cash-in screen from typed amount to charge. A payment button opens the scanner with
 * the amount after any running full-cut. The scanner's result intent is handed back with
 * receiveResult, which leads to the transaction detail. Validation of the amount and pay code,
 * favourite amounts kept per cashier, and the card button behind the static card-pay flag are
 * covered by separate tests.
 */
package com.velritia.panda.cash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.module.common.cash.activity.CashInActivity;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.store.cash.activity.ManagerScannerActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import camera.CameraManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collecting money: amount, the running full-cut, scanning the customer's pay code, favourite amounts, card pay. */
public class CollectMoneyTest extends CashTestBase {

    /** Scans a code shown to the camera on the scanner the cash-in screen opened; returns the scanner's result. */
    private static Intent scan(Activity cashIn, Intent scannerIntent, String code) throws Exception {
        // Gives every media source a 200 ms clip with no preparation delay, so the shadow player
        // can prepare the scanner's beep.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the beep clip
        ManagerScannerActivity scanner = start(ManagerScannerActivity.class, scannerIntent);
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        // Calling surfaceCreated on each registered callback stands in for the preview surface
        // appearing, which is what opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder()); // the host's camera surface appears
        }
        // The camera is read from a private field so frames of the real preview size can be pushed
        // through its preview callback.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An all-zero NV21 frame holds no code; for example, a 640×480 preview needs 640*480*3/2 =
        // 460800 bytes.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        shadowOf(camera).invokePreviewCallback(blank); // nothing to read: the scanner keeps looking
        waitUntil(() -> true);
        assertFalse(scanner.isFinishing());
        byte[] frame = frameWithQrCode(code, size.width, size.height);
        // The code frame is fed again on each check until the scanner finishes, so the test does
        // not depend on which callback call gets decoded.
        waitUntil(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return scanner.isFinishing();
        });
        // A finished scanner must report RESULT_OK, and its result intent carries the decoded text
        // under "result".
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        return shadowOf(scanner).getResultIntent();
    }

    @Test
    public void chargesTheScannedPayCodeWithTheRunningFullCut() throws Exception {
        storeOwner();
        CashInActivity cashIn = start(CashInActivity.class, null);
        type(cashIn, R.id.ci_money, "60");
        waitUntil(() -> true); // mjj_going: 满50减5 is running
        click(cashIn, R.id.ci_zfb);
        Intent scannerIntent = waitForNext(cashIn);
        assertEquals(ManagerScannerActivity.class.getName(), scannerIntent.getComponent().getClassName());
        // The amount typed is 60 and the full-cut takes 5 off from 50, so 60 − 5 = 55 goes out as
        // real_money.
        assertEquals(55f, scannerIntent.getFloatExtra("real_money", 0), 0.001);
        assertEquals(7001L, scannerIntent.getLongExtra("fullcut_id", 0));

        Intent result = scan(cashIn, scannerIntent, "134567890123456789");
        assertEquals("134567890123456789", result.getStringExtra("result"));

        // Delivers the scanner's result to the cash-in screen as if the scanner had returned,
        // which is what starts the charge.
        shadowOf(cashIn).receiveResult(scannerIntent, Activity.RESULT_OK, result);
        TransactionDetailActivity detail = startNext(cashIn, TransactionDetailActivity.class);
        waitUntil(() -> texts(detail).contains("微信支付"));
        String shown = texts(detail);
        // 60 is the amount entered, 55.0 is what was paid, and 5.0 is the discount; the three
        // agree with the extras checked above.
        assertTrue(shown, shown.contains("¥ 60"));
        assertTrue(shown, shown.contains("¥55.0")); // paid after 满50减5
        assertTrue(shown, shown.contains("-¥5.0"));
        assertTrue(shown, shown.contains("熊猫小馆(总店)"));
    }

    @Test
    public void stopsTakingOffTheFullCutOnceTheStoreHasEndedIt() {
        storeOwner();
        CashInActivity cashIn = start(CashInActivity.class, null);
        waitUntil(() -> true); // mjj_going: 满50减5 is running
        FullCutActivity fullCuts = start(FullCutActivity.class, null);
        waitUntil(() -> texts(fullCuts).contains("满50减5"));
        clickText(fullCuts, "结束");
        ((ChoiceDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("活动已结束");

        // Until this refresh runs, the cash-in screen would still hold the full-cut it loaded at
        // start.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS); // the cash-in screen asks for the running one each minute
        Object cashInPage = cashIn.getSupportFragmentManager().findFragmentById(R.id.cash_in_fragment);
        // The field is read by reflection; null means the last answer listed no running full-cut.
        waitUntil(() -> ReflectionHelpers.getField(cashInPage, "fullCutInfos") == null); // its answer: none runs
        type(cashIn, R.id.ci_money, "60");
        click(cashIn, R.id.ci_zfb);
        Intent scannerIntent = waitForNext(cashIn);
        // Without a full-cut, 60 passes through unchanged and no full-cut id is attached.
        assertEquals(60f, scannerIntent.getFloatExtra("real_money", 0), 0.001);
        assertFalse(scannerIntent.hasExtra("fullcut_id"));
    }

    @Test
    public void refusesAZeroOrEmptyAmountAndAnUnreadablePayCode() throws Exception {
        storeOwner();
        CashInActivity cashIn = start(CashInActivity.class, null);
        // Both the empty amount and zero must be refused with the same toast.
        for (String amount : new String[] {"", "0"}) {
            type(cashIn, R.id.ci_money, amount);
            click(cashIn, R.id.ci_zfb);
            waitForToast("输入金额有误");
            // The toast shadow is cleared so the next loop pass cannot match the toast from this
            // one.
            ShadowToast.reset();
        }
        assertNull(shadowOf(cashIn).getNextStartedActivity());

        type(cashIn, R.id.ci_money, "20");
        click(cashIn, R.id.ci_zfb);
        Intent scannerIntent = waitForNext(cashIn);
        // Hands back "9988" as the scan result without the camera; this code must be rejected with
        // a toast and no next screen.
        shadowOf(cashIn).receiveResult(scannerIntent, Activity.RESULT_OK, new Intent().putExtra("result", "9988"));
        waitForToast("付款码无效，请让顾客刷新付款码后重新扫码");
        assertNull(shadowOf(cashIn).getNextStartedActivity());
    }

    @Test
    public void keepsFavouriteAmounts() {
        cashier();
        CashInActivity cashIn = start(CashInActivity.class, null);
        // The add button becomes visible only after the screen has loaded for the logged-in
        // cashier.
        waitUntil(() -> cashIn.findViewById(R.id.ci_add_amount).getVisibility() == View.VISIBLE);
        click(cashIn, R.id.ci_add_amount);
        EditText input = firstInput(latestDialog().getWindow().getDecorView());
        input.setText("35");
        ((ChoiceDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> texts(cashIn).contains("35")); // saved for this cashier and store, then read back
    }

    @Test
    public void cardPayButtonStartsThePosApp() {
        storeOwner();
        CashInActivity noCard = start(CashInActivity.class, null);
        // With the card-pay flag at its default of false, the card button is hidden.
        assertEquals(View.GONE, noCard.findViewById(R.id.ci_card).getVisibility());

        // The flag is static and read when the screen is built, so it is set before start and
        // restored in finally so later tests see the default.
        MApplication.supportCardPay = true;
        try {
            CashInActivity cashIn = start(CashInActivity.class, null);
            assertEquals(View.VISIBLE, cashIn.findViewById(R.id.ci_card).getVisibility());
            type(cashIn, R.id.ci_money, "18.5");
            click(cashIn, R.id.ci_card);
            Intent pos = waitForNext(cashIn);
            assertEquals("com.huifu.carpPay", pos.getAction());
            // The amount reaches the POS intent as the typed string, not as a parsed number.
            assertEquals("18.5", pos.getStringExtra("amount"));
            assertTrue(pos.getStringExtra("order_no").startsWith("P"));
        } finally {
            MApplication.supportCardPay = false;
        }
    }
}
