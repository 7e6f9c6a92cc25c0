package com.velritia.panda.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.AppTest;
import com.velritia.panda.dao.entity.common.Store;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import store.StoreManager;

import static org.junit.Assert.assertNotNull;

/**
 * Marketing tests: stores 1011 (营销小馆: a running, a past and waiting activities of each kind, orders that used
 * them), 1012 (营销新店: none), 1013 (营销三店: activities to end and delete) and the demo store.
 */
abstract class PromoTestBase extends AppTest {
    /**
     * Login phones of stores 1011, 1012 and 1013 and of the demo store, in the order the class
     * comment lists them.
     */
    static final String SHOP = "13800000011", NEW_SHOP = "13800000012", THIRD_SHOP = "13800000013", DEMO = "18811111111";

    /** As the store login screens: loginUser + saveStore. */
    static void login(String phone) {
        JSONObject data = signIn("store_login", phone);
        // Drops any store left from an earlier login before the new one is saved.
        StoreManager.getInstance().clearStore();
        StoreManager.getInstance().loginUser(data, Store.class);
        // Round-trips the login data through JSON text so that saveStore gets its own Store parsed
        // from it, apart from the object loginUser built.
        StoreManager.getInstance().saveStore(JSON.parseObject(data.toJSONString(), Store.class));
    }

    /** A user's tap: lets ButterKnife's debounce and the app's fast-click guard (500 ms) pass first. */
    static void tap(View view) {
        assertNotNull(view);
        try {
            // DebouncingOnClickListener blocks every click after the first until its static flag
            // is set back. Setting the flag here lets back-to-back taps through without waiting
            // for the main looper to reset it.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The receiver is null because the field is static.
            enabled.setBoolean(null, true);
            // 510 ms is just over the app's 500 ms fast-click window, so the previous tap never
            // swallows this one.
            Thread.sleep(510);
        } catch (ReflectiveOperationException | InterruptedException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
        view.performClick();
        // Runs what the click posted to the main looper, covering up to 100 ms of looper time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the clickable view (or its clickable parent) showing this text. */
    static void tapText(View root, String text) {
        View[] v = new View[1];
        // Retries until the text appears. The one-slot array carries the match out of the lambda.
        waitUntil(() -> (v[0] = find(root, text)) != null);
        View target = v[0];
        // Climbs to the nearest ancestor with a click listener, so a label inside a row taps the
        // row. Some ancestor must have one, or the cast fails once the walk leaves the view tree.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        tap(target);
    }

    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        // Matches only shown views with exactly this text. The search is depth-first, and the
        // first match in child order wins.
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

    /** The first view of this type in a view tree. */
    static View first(View view, Class<?> type) {
        // The root itself counts. The search is depth-first pre-order.
        if (type.isInstance(view)) {
            return view;
        }
        // The instanceof test in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays a list out (as a frame would) and returns its rows on screen. */
    static List<View> rows(ViewGroup list) {
        View root = list.getRootView();
        // Lays the whole window out at 1080 x 7680 px (four 1920 px screens). A list only has
        // children for the rows that fit, so rows below that height are not returned.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920 * 4);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Waits until the list shows a row with this text and returns that row. */
    static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        try {
            waitUntil(() -> {
                for (View r : rows(list)) {
                    // Substring match on the row's joined texts, not an exact match.
                    if (texts(r).contains(text)) {
                        found[0] = r;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            // Adds the list's visible texts to the failure so a missing row can be seen at once.
            throw new AssertionError("no row with " + text + " in " + list.getChildCount() + " rows:\n" + texts(list), e);
        }
        return found[0];
    }

    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree. Empty texts are
        // left out, and each text ends with a newline.
        if (view.getVisibility() != View.VISIBLE) {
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

    /** The newest dialog of this type on screen. */
    static <T extends Dialog> T shown(Class<T> type) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps scanning after a match, so the last showing dialog of the type in the list
                // is the one returned.
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Presses the confirm button of the alert on screen and returns the alert's texts. */
    static String confirm() {
        AlertDialog dialog = shown(AlertDialog.class);
        // The texts are read before the tap, because the tap dismisses the dialog.
        String shown = texts(dialog.getWindow().getDecorView());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return shown;
    }

    static String format(long seconds, String pattern) {
        // Takes epoch seconds (90 becomes 90000 ms). Locale.CHINA sets the names of days and
        // months. The time zone is the JVM default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
