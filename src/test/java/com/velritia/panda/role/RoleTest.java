package com.velritia.panda.role;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.AppTest;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.finance.Finance;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.finance.user.FinanceUser;
import butterknife.internal.DebouncingOnClickListener;
import cashier.session.ClerkUser;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Cashier and financier tests: no one signed in at the start; helpers to sign in as the login screens do. */
abstract class RoleTest extends AppTest {
    /** Saves the cashier as CashierLoginActivity does (store ids copied), selecting its only store. */
    static Cashier signInCashier(String phone) {
        // Parsed through JSON text into a Cashier so that its shopinfo stores can be edited.
        Cashier cashier = JSON.parseObject(signIn("cashier_login", phone).toJSONString(), Cashier.class);
        for (Store store : cashier.getShopinfo()) {
            // shopinfo gives only store_id, while the app reads getId (for example
            // getStore().getId() == 1001). Both must hold the same value.
            store.setId(store.getStore_id());
        }
        // Saves the edited cashier, with ids copied, rather than the raw login reply.
        ClerkUser.getInstance().saveUser((JSONObject) JSON.toJSON(cashier), Cashier.class);
        // Only with exactly one store. With none or several, the store stays null until one is
        // picked.
        if (cashier.getShopcnt() == 1) {
            ClerkUser.getInstance().selectStore(cashier.getShopinfo()[0]);
        }
        return ClerkUser.getInstance().getCashier();
    }

    static Finance signInFinance(String phone) {
        FinanceUser.getInstance().loginUser(signIn("finace_login", phone), Finance.class);
        return FinanceUser.getInstance().getFinanceUser();
    }

    /** A store the cashier can see, as store_list / shopinfo give it. */
    static Store store(long id) {
        Store store = new Store();
        // Both id fields are set, as signInCashier leaves them after copying.
        store.setId(id);
        store.setStore_id(id);
        return store;
    }

    /** The view showing exactly this text. */
    static View viewWithText(View root, String text) {
        // Unlike PromoTestBase.find, this does not check isShown, so hidden views can match too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or button showing this text. */
    static void tapText(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view showing " + text, view);
        // Stops at the top view if nothing above has a listener. The click then does nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // There is no 510 ms wait here, unlike PromoTestBase.tap.
        clicksEnabled();
        view.performClick();
    }

    /** Confirms the latest "是否退出登录" dialog. */
    static void confirmDialog() {
        // Takes the most recent dialog. It must be an AlertDialog, or the cast below fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The screen the application context asked for (MApplication.logout starts LoginSelectActivity from it). */
    static Intent nextFromApp() {
        Intent[] next = new Intent[1];
        // Polls, because the logout may start the next screen after a posted task.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the avatar, picks an image in the gallery and returns the cropped one, as Crop's screens would. */
    static void pickAvatar(Activity activity, int avatarId) {
        click(activity, avatarId);
        Intent pick = waitForNext(activity);
        // A drawable bundled with the app serves both as the picked image and as the crop result.
        Uri image = Uri.parse("android.resource://com.velritia.panda/drawable/avatar_female");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent crop = waitForNext(activity);
        // The crop request must name where the cropped image goes.
        assertNotNull(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, image));
    }
}
