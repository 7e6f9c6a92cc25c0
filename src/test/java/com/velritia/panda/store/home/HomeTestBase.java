package com.velritia.panda.store.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.AppTest;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.store.StoreMainActivity;

import org.robolectric.shadows.ShadowDialog;

import standin.StaffApis;
import standin.StoreApis;
import store.StoreManager;

/** Store owner's home: logs a store in the way the login screens do and opens StoreMainActivity. */
abstract class HomeTestBase extends AppTest {

    /**
     * Main store, id 1001.
     */
    static void loginMain() {
        login(signIn("store_login", "13800000001"));
    }

    /**
     * Sub store, id 1002.
     */
    static void loginSub() {
        login(StaffApis.subStoreLogin(server, "panda_sub", "sub123456"));
    }

    /** As FatherLoginFragment / SonLoginFragment: loginUser + saveStore. */
    static void login(JSONObject data) {
        // Same order as the login screens: the user first, then the same payload saved as the
        // store.
        StoreManager.getInstance().loginUser(data, Store.class);
        // The payload is reparsed from its JSON text, so the saved Store is a new object built
        // from the same fields.
        StoreManager.getInstance().saveStore(JSON.parseObject(data.toJSONString(), Store.class));
    }

    /** Today's figures of a store as the stand-in answers cash_index (other tests may have taken money today). */
    static JSONObject today(long storeId, int isRate) {
        JSONObject params = new JSONObject();
        params.put("store_id", String.valueOf(storeId));
        params.put("is_rate", String.valueOf(isRate));
        // Asked when called, so the figures include money taken by tests that ran earlier.
        return (JSONObject) StoreApis.answer(server, "cash_index", storeId == 1001 ? 1 : 4, storeId, params);
    }

    /** A store as the stand-in holds it now (other tests may have renamed it). */
    static JSONObject storeNow(long storeId) {
        return (JSONObject) StoreApis.answer(server, "store_info", storeId == 1001 ? 1 : 4, storeId, null);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static StoreMainActivity home() {
        return start(StoreMainActivity.class, null);
    }

    /** A user's tap: the app ignores taps closer than 500 ms (PermissionUtils.isFastClick). */
    static void tap(Activity activity, int id) {
        try {
            // 510 ms puts each tap past the 500 ms fast-click window, so taps made one after
            // another in a loop are all handled.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        click(activity, id);
    }

    /** Waits for a dialog with this message to be showing. */
    static AlertDialog dialogSaying(String message) {
        // A one-element array, so the lambda can hand back what it found.
        AlertDialog[] found = new AlertDialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also keeps dialogs already closed, hence the isShowing check.
                TextView text = d instanceof AlertDialog && d.isShowing() ? (TextView) d.findViewById(android.R.id.message) : null;
                if (text != null && text.getText().toString().contains(message)) {
                    // There is no break, so when several dialogs match, the last one listed wins.
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
