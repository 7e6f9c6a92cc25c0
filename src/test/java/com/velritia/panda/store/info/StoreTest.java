package com.velritia.panda.store.info;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.AppTest;
import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.address.activity.AddressPickActivity;
import com.velritia.panda.module.common.business.activity.BusinessPickActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StaffApis;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the store-information tests: helpers for logging a store in and for the pickers the store screens share.
 * Tests that change the stand-in use stores of their own (seed 1070 incomplete, 1071 complete) or undo the change.
 */
abstract class StoreTest extends AppTest {
    /**
     * The image handed back for both the gallery pick and the crop.
     */
    static final Uri IMAGE = Uri.parse("android.resource://com.velritia.panda/drawable/avatar_female");

    /** Logs a store in the way the login screens do (user + current store). */
    static Store loginStore(JSONObject data) {
        StoreManager.getInstance().loginUser(data, Store.class);
        // The store is saved as its own object parsed from a JSON copy of the reply, so it shares
        // nothing with data.
        StoreManager.getInstance().saveStore(JSON.parseObject(data.toJSONString(), Store.class));
        // Returns what the manager now holds, not the parsed copy.
        return StoreManager.getInstance().getStore();
    }

    static Store loginMain(String phone) {
        return loginStore(signIn("store_login", phone));
    }

    /** Hands a child screen's result back to the screen that started it for a result. */
    static void returnResult(Activity parent, Intent request, Activity child) {
        // Read the child's result only after it has set one, usually by its save button.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Picks a gallery image and crops it, the way android-crop hands both results back. */
    static void pickAndCrop(Activity screen, int viewId) {
        click(screen, viewId);
        Intent pick = waitForNext(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The crop request is only started after the pick result arrives, so the second wait needs
        // this reply first.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(IMAGE));
        Intent crop = waitForNext(screen);
        assertTrue(crop.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The crop result carries its output under the same extra the request asked for.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, IMAGE));
    }

    /** Picks and crops a photo, then waits until the screen has the upload's reply (its loading dialog closed). */
    static void pickAndUpload(Activity screen, int viewId) {
        // Taken before picking, so an earlier test's upload cannot satisfy the wait.
        long before = StaffApis.lastImageId(server);
        pickAndCrop(screen, viewId);
        // Both are needed: the server stores the image before the screen handles its reply and
        // closes the loading dialog.
        waitUntil(() -> StaffApis.lastImageId(server) > before && loaded());
    }

    /** The screen's loading dialog is closed (its reply arrived). */
    static boolean loaded() {
        Dialog d = ShadowDialog.getLatestDialog();
        // No dialog shown yet also counts as loaded.
        return d == null || !d.isShowing();
    }

    /** Taps a row until its single-choice dialog opens (its list arrives from the stand-in), then chooses an item. */
    static void choose(Activity screen, int rowId, int index) {
        // Remembered so a dialog left from an earlier pick is not taken for this row's.
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != before && d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getListView() != null) {
                return true;
            }
            // Taps again on every poll, because a tap before the list arrives opens nothing.
            click(screen, rowId);
            return false;
        });
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // No row view is passed; the position and the id are both the index.
        list.performItemClick(null, index, index);
    }

    static void pickAddress(Activity screen, int viewId) {
        click(screen, viewId);
        Intent request = waitForNext(screen);
        AddressPickActivity pick = start(AddressPickActivity.class, request);
        choose(pick, R.id.ap_province_lyt, 0); // 浙江省
        choose(pick, R.id.ap_city_lyt, 0); // 杭州市
        choose(pick, R.id.ap_district_lyt, 1); // 滨江区
        type(pick, R.id.ap_detail, "江南大道88号");
        click(pick, R.id.ap_save);
        // Only after save, which sets the picker's result.
        returnResult(screen, request, pick);
    }

    static void pickBusiness(Activity screen, int viewId) {
        click(screen, viewId);
        Intent request = waitForNext(screen);
        BusinessPickActivity pick = start(BusinessPickActivity.class, request);
        choose(pick, R.id.bp_first_lyt, 1); // 零售
        choose(pick, R.id.bp_second_lyt, 0); // 便利店
        click(pick, R.id.bp_save);
        returnResult(screen, request, pick);
    }

    /** Confirms the yes/no dialog on screen (not a loading dialog); its button runs through the main looper. */
    static void confirmDialog() {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Matches both AlertDialog kinds; a ProgressDialog is a framework AlertDialog too, so
            // it is ruled out to skip loading dialogs.
            return d != null && d.isShowing() && (d instanceof AlertDialog
                    || d instanceof android.app.AlertDialog && !(d instanceof android.app.ProgressDialog));
        });
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Runs the click's work queued on the main looper before the caller checks its effect.
        ShadowLooper.idleMainLooper();
    }
}
