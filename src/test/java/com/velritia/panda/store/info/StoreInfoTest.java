/*
 * Robolectric tests for the store information screens: completing a new store after its first
 * login, the review state page, the main store's qualification photos and avatar, editing name and
 * business scope, a sub-store's avatar and closure notice, the certification page and demo-account
 * limits. Each test logs a seeded account in, then drives one screen through the inherited pickers
 * and upload helpers. It checks both what the screen shows and what ends up in StoreManager's
 * current store. Photo uploads are fed either through the crop flow or, for the album, by calling
 * the album's static result action directly with a file that png() writes from the PNG bytes.
 */
package com.velritia.panda.store.info;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.cash.activity.CashStoreCloseActivity;
import com.velritia.panda.module.store.user.activity.AuthActivity;
import com.velritia.panda.module.store.user.activity.DisplayStoreStateActivity;
import com.velritia.panda.module.store.user.activity.StoreActivity;
import com.velritia.panda.module.store.user.activity.StoreCompleteActivity;
import com.velritia.panda.module.store.user.activity.StoreUpdateActivity;
import com.velritia.panda.module.store.user.activity.SubStoreActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;

import standin.StaffApis;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Store information: complete after first login, review state, main/sub store info, edit, certification, closure.
 */
public class StoreInfoTest extends StoreTest {
    /**
     * The image bytes are decoded once, when the class loads, and are shared by every file png()
     * writes.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGP42iWHFTEMLQkAjeBnQRGoeuUAAAAASUVORK5CYII=");

    /**
     * Writes the bytes to the named file in the JVM's temp directory, replacing any file already
     * there with that name, and returns it. Write errors surface as IOException to the test.
     */
    static File png(String name) throws IOException {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        // The stream is closed by try-with-resources even if the write throws.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        return f;
    }

    @Test
    public void completeStoreInfoAfterFirstLogin() {
        loginMain("13800000070");
        StoreCompleteActivity screen = start(StoreCompleteActivity.class, null);

        // A name with a space and "!" is refused on submit, before any other field is checked.
        type(screen, R.id.store_shop_name, "熊猫 新店!");
        click(screen, R.id.store_submit);
        waitForToast("店铺名称不合法");

        pickAndCrop(screen, R.id.store_avatar);
        type(screen, R.id.store_shop_name, "熊猫新店");
        pickAddress(screen, R.id.store_shop_address);
        // The address picker always picks the same province, city, district and street, and the
        // field shows them joined by single spaces.
        assertEquals("浙江省 杭州市 滨江区 江南大道88号", ((TextView) screen.findViewById(R.id.store_shop_address)).getText().toString());
        pickBusiness(screen, R.id.store_business_scope);
        assertEquals("零售/便利店", ((TextView) screen.findViewById(R.id.store_business_scope)).getText().toString());

        // The invite code is checked as it is typed. A wrong code puts an error message in the
        // name view below it, and a submit is then refused.
        type(screen, R.id.store_invite_code, "XX0000");
        waitUntil(() -> "邀请码填写错误".contentEquals(((TextView) screen.findViewById(R.id.store_invite_name)).getText()));
        click(screen, R.id.store_submit);
        waitForToast("请填写正确的邀请码");
        type(screen, R.id.store_invite_code, "PD2019");
        // A valid code shows the inviter's name in the same view, and only after that is submit
        // tried again.
        waitUntil(() -> "邀请人：赵推广".contentEquals(((TextView) screen.findViewById(R.id.store_invite_name)).getText()));

        click(screen, R.id.store_submit);
        StoreMainActivity main = startNext(screen, StoreMainActivity.class);
        // still signed in: the main screen's own loads are answered
        waitUntil(() -> "0.00".contentEquals(((TextView) main.findViewById(R.id.trading_today_amount)).getText()));
        // The completed fields must end up in StoreManager's current store. The image URL must
        // point at an uploaded image, which shows that the cropped avatar was uploaded.
        Store store = StoreManager.getInstance().getStore();
        assertEquals("熊猫新店", store.getStore_name());
        assertEquals("滨江区", store.getDistrict_name());
        assertEquals("零售/便利店", store.getCategory_name());
        assertTrue(store.getImg_url(), store.getImg_url().contains("/img/"));
    }

    @Test
    public void reviewStateRefreshesAndCallsTheSalesContact() {
        // This account's store was refused in review, which the wait below checks for.
        loginMain("13800000003");
        DisplayStoreStateActivity screen = start(DisplayStoreStateActivity.class, null);
        waitUntil(() -> texts(screen).contains("门店审核失败"));
        click(screen, R.id.ll_contact);
        Intent call = waitForNext(screen);
        // The contact row dials at once, with ACTION_CALL rather than just opening the dialer, and
        // the number is the sales contact's.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000008", call.getDataString());
    }

    @Test
    public void mainStoreInfoUploadsQualificationPhotosAndAvatar() throws IOException {
        loginMain("13800000001");
        StoreActivity screen = start(StoreActivity.class, null);
        waitUntil(() -> texts(screen).contains("浙江省 杭州市 西湖区 文三路100号"));
        // The personal licence option is selected by default.
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rb1)).isChecked());

        click(screen, R.id.rb2); // 企业: extra documents shown
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_extras).getVisibility());
        // the album hands the chosen photo to the screen's result callback
        selectPhoto(screen, R.id.iv_license, png("license.png"));
        // The upload reply is written into the stored store's perfect info. Both the info and its
        // picture id must be set before submitting, or the submit could go out without the photo.
        waitUntil(() -> StoreManager.getInstance().getStore().getPerfectInfo() != null
                && StoreManager.getInstance().getStore().getPerfectInfo().getYyzz_picid() != null);
        screen.getTitleBar().getRightText().performClick();
        waitForToast("资料已提交，请等待审核");
        waitUntil(screen::isFinishing);
        Store saved = StoreManager.getInstance().getStore();
        // Choosing the second option is saved as licence type "2".
        assertEquals("2", saved.getStore_info_more().getLicense_type());
        assertTrue(saved.getPerfectInfo().getYyzz_picid_org().contains("/img/"));

        StoreActivity again = start(StoreActivity.class, null);
        pickAndCrop(again, R.id.store_avatar);
        // The avatar upload on a fresh screen must replace the image id with one greater than 1.
        waitUntil(() -> StoreManager.getInstance().getStore().getShowimg_id() > 1);
    }

    @Test
    public void editStoreFromStoreInfo() {
        loginMain("13800000071");
        StoreActivity info = start(StoreActivity.class, null);
        waitUntil(() -> texts(info).contains("文三路71号"));
        click(info, R.id.ll_store_info);
        // Clicking the info row makes a request Intent, and that Intent starts the edit screen, so
        // the edit screen sees the data the info screen passes. The current business scope must
        // show there.
        Intent request = waitForNext(info);
        StoreUpdateActivity edit = start(StoreUpdateActivity.class, request);
        assertTrue(texts(edit).contains("餐饮美食/中餐"));
        type(edit, R.id.store_shop_name, "熊猫 七店");
        click(edit, R.id.store_submit);
        waitForToast("店铺名称不合法");
        type(edit, R.id.store_shop_name, "熊猫大馆");
        pickBusiness(edit, R.id.store_business_scope_lyt);
        click(edit, R.id.store_submit);
        waitUntil(edit::isFinishing);
        // A successful edit finishes with result code 241. The new name and the middle category
        // picked in the business picker must then be in StoreManager.
        assertEquals(241, shadowOf(edit).getResultCode());
        assertEquals("熊猫大馆", StoreManager.getInstance().getStore().getStore_name());
        assertEquals("便利店", StoreManager.getInstance().getStore().getCategory_mid_name());
    }

    @Test
    public void subStoreInfoAvatarAndClosure() {
        // Store 1002 is closed on the server with a reason before the sub-store logs in. The
        // finally block below reopens it by passing a null reason, even when an assertion fails,
        // so the other tests see an open store.
        StaffApis.closeStore(server, 1002, "违规经营，暂停收款");
        try {
            loginStore(StaffApis.subStoreLogin(server, "panda_sub", "sub123456"));
            SubStoreActivity screen = start(SubStoreActivity.class, null);
            assertTrue(texts(screen).contains("熊猫小馆(分店)"));
            assertTrue(texts(screen).contains("浙江省 杭州市 滨江区 江南大道200号"));
            // Avatar changes are only checked once the store info has reloaded, because the check
            // after the crop reads the reloaded store.
            waitUntil(() -> StoreManager.getInstance().getStore().getProvince() > 0); // store_info reloaded
            pickAndCrop(screen, R.id.store_avatar);
            waitUntil(() -> StoreManager.getInstance().getStore().getImg_url().contains("/img/"));

            click(screen, R.id.store_closed);
            CashStoreCloseActivity why = startNext(screen, CashStoreCloseActivity.class);
            assertTrue(texts(why).contains("违规经营，暂停收款"));
            // The complaint row must dial a number made only of digits.
            click(why, R.id.ll_user_complaint);
            Intent call = waitForNext(why);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertTrue(call.getDataString(), call.getDataString().matches("tel:\\d+"));
        } finally {
            StaffApis.closeStore(server, 1002, null);
        }
    }

    @Test
    public void certificationShowsMaskedIdAndRates() {
        loginMain("13800000001");
        AuthActivity screen = start(AuthActivity.class, null);
        waitUntil(() -> texts(screen).contains("熊大"));
        String shown = texts(screen);
        // The ID number is shown with only its first three and last three digits. The full number
        // must appear nowhere on the page, while the rate is shown as a percentage.
        assertTrue(shown, shown.contains("330************234"));
        assertTrue(shown, shown.contains("0.38%"));
        assertFalse(shown.contains("330106198001011234"));
    }

    @Test
    public void demoAccountCannotEditStoreInfo() {
        loginMain("18811111111");
        StoreActivity screen = start(StoreActivity.class, null);
        // For a demo account, neither the avatar nor the info row may start any screen. The
        // shadow's next started activity must stay null.
        click(screen, R.id.store_avatar);
        click(screen, R.id.ll_store_info);
        assertNotNull(screen);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Picks a photo in the album: the screen starts the album, the album hands the chosen file to its result action. */
    static void selectPhoto(Activity screen, int viewId, File image) {
        // Clicking must start the album screen. Instead of driving the album, the helper calls its
        // static result action with one chosen file. That action is the one the screen's album
        // request set, so it must be called after the click.
        click(screen, viewId);
        assertEquals(AlbumActivity.class.getName(), waitForNext(screen).getComponent().getClassName());
        AlbumFile file = new AlbumFile();
        file.setPath(image.getAbsolutePath());
        ArrayList<AlbumFile> chosen = new ArrayList<>();
        chosen.add(file);
        AlbumActivity.sResult.onAction(chosen);
    }
}
