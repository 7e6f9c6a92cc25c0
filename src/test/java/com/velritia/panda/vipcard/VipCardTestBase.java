package com.velritia.panda.vipcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.AppTest;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.velritia.panda.widget.dialog.PromptDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import store.StoreManager;

import static org.junit.Assert.assertNotNull;

/**
 * Helpers of the VIP-card tests: a store signed in as its login screen does, taps that let ButterKnife's
 * debounce settle, and the dialogs' buttons.
 */
abstract class VipCardTestBase extends AppTest {

    /** Signs a main store in the way the store login screen does (user saved, the store selected). */
    static void loginStore(String phone) {
        // The login data serves twice: saved as the user, and parsed again as the selected Store.
        JSONObject data = signIn("store_login", phone);
        StoreManager m = StoreManager.getInstance();
        // Drops a store left by an earlier test before the new one is saved.
        m.clearStore();
        m.loginUser(data, Store.class);
        m.selectStore(JSON.parseObject(data.toJSONString(), Store.class));
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap in the same frame). */
    static void tap(View view) {
        assertNotNull(view);
        // Clicks are re-enabled first so the debounce does not drop a tap that follows another.
        clicksEnabled();
        view.performClick();
        // Runs 100 ms of main-looper time so the click's posted work, such as starting a screen or
        // a request, happens.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the clickable view (or its clickable parent) showing this text. */
    static void tapText(Activity activity, String text) {
        waitForText(activity, text);
        View v = find(activity.getWindow().getDecorView(), text);
        // The text must sit inside a view with a click listener; the nearest such ancestor gets
        // the tap.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void waitForText(Activity activity, String text) {
        waitUntil(() -> texts(activity).contains(text));
    }

    private static View find(View view, String text) {
        // Only shown views match, on the whole text; the first match in depth-first order wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The newest dialog of this type on screen (waits for it). */
    static <T extends Dialog> T shown(Class<T> type) {
        // A one-element array lets the lambda hand the dialog out.
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            // The last showing match in the list is kept, i.e. the newest.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The app's confirm dialog on screen. */
    static AlertDialog dialog() {
        return shown(ChoiceDialog.class);
    }

    /** Presses the confirm button of the app's confirm dialog on screen and returns its text. */
    static String confirmDialog() {
        return confirm(dialog());
    }

    /** Presses the button of the prompt on screen (e.g. the service terms) and returns its text. */
    static String confirmPrompt() {
        return confirm(shown(PromptDialog.class));
    }

    private static String confirm(AlertDialog dialog) {
        // The label is read before the tap, which may dismiss the dialog.
        String text = dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return text;
    }

    static String dialogTitle(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Every visible text of a view tree. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden subtrees are skipped whole; empty texts are left out; each text ends with a
        // newline.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The next screen asked for, by class name. */
    static String nextScreen(Activity from) {
        Intent next = waitForNext(from);
        return next.getComponent().getClassName();
    }
}
