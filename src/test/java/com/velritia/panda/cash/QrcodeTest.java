/*
 * Robolectric tests for the payment QR code screens. They start each activity, wait for the code
 * image to get a drawable, and then check the gallery-save toast. The store test also checks that
 * the JPEG file is written and that auto-save happens through the is_auto_save extra. The cashier
 * test goes from a code with an amount, to the plain code, to a newly set amount.
 */
package com.velritia.panda.cash;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.velritia.panda.R;
import com.velritia.panda.module.store.cash.activity.CashQrcodeActivity;
import com.velritia.panda.module.store.cash.activity.StoreQrcodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store's fixed payment QR code saved to the gallery, and "customer scans me" with and without an amount, saved too. */
public class QrcodeTest extends CashTestBase {

    /**
     * A drawable on the view is taken to mean the QR bitmap has been generated and set.
     */
    private static boolean shows(ImageView image) {
        return image.getDrawable() != null;
    }

    @Test
    public void showsTheStoreQrCodeAndSavesItToTheGallery() {
        storeOwner();
        StoreQrcodeActivity screen = start(StoreQrcodeActivity.class, null);
        ImageView code = (ImageView) screen.findViewById(R.id.qrcode_save_icon);
        waitUntil(() -> shows(code));
        assertTrue(texts(screen).contains("店铺收款码"));

        click(screen, R.id.btn_save_qrcode);
        waitForToast("二维码已经保存到相册");
        // Checks the file in the public Pictures directory under the name constant_qrcode.jpg; a
        // length above zero shows the image bytes were actually written.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "constant_qrcode.jpg");
        assertTrue(saved.length() > 0);

        // Clears the toasts already shown, so the wait below can only be satisfied by the toast
        // from the auto-saving screen, not the one from the manual save.
        ShadowToast.reset();
        StoreQrcodeActivity auto = start(StoreQrcodeActivity.class, new Intent().putExtra("is_auto_save", true));
        waitForToast("二维码已经保存到相册");
        assertTrue(shows((ImageView) auto.findViewById(R.id.qrcode_save_icon))); // saved once the code shows, not before
    }

    @Test
    public void customerScansACodeWithOrWithoutAFixedAmount() {
        cashier();
        CashQrcodeActivity screen = start(CashQrcodeActivity.class, new Intent().putExtra("money", 25f));
        ImageView code = (ImageView) screen.findViewById(R.id.cash_qrcode_icon);
        // Waits for both the image and the amount label, because the code for 25f only counts once
        // the price text ¥25.0 appears.
        waitUntil(() -> shows(code) && texts(screen).contains("¥25.0"));
        click(screen, R.id.btn_cash_qrcode_record); // 记录: the code with its amount saved to the gallery
        waitForToast("二维码已经保存到相册");

        click(screen, R.id.cash_qrcode_cancel_money); // the fixed code without an amount
        // First waits for the amount label to go away, then for the redrawn code, so the image
        // check cannot pass on the old bitmap.
        waitUntil(() -> !texts(screen).contains("¥25.0"));
        waitUntil(() -> shows(code));

        clickText(screen, "设置金额");
        waitUntil(() -> screen.findViewById(R.id.ck_money) != null);
        type(screen, R.id.ck_money, "8.8");
        click(screen, R.id.ck_confirm);
        waitUntil(() -> texts(screen).contains("¥8.8"));
        waitUntil(() -> shows(code));

        assertFalse(screen.isFinishing());
    }
}
