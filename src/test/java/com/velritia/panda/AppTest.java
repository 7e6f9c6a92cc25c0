package com.velritia.panda;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.user.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.finance.user.FinanceUser;
import butterknife.internal.DebouncingOnClickListener;
import cashier.session.ClerkUser;
import standin.StandInServer;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in: a freshly seeded stand-in per test, the app pointed at it
 * (system property panda.server), storage and camera granted, the guide already seen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    /** Each test meets the seed as it is, whatever the tests before it changed. */
    @Before
    public void startServer() {
        // Stops the previous test's server so its port and seed are not reused.
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the system pick a free port, so the base URL changes every test.
        server = StandInServer.start(0);
        System.setProperty("panda.server", server.baseUrl());
    }

    /**
     * Every screen a test starts, so it can be torn down after the test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Each test starts as a new process would: Robolectric clears the preferences but keeps static state, so the
     * sessions' singletons (which cache the user) are dropped and ButterKnife's click debounce is let go.
     */
    @Before
    public void prepareApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // Marks the guide as seen so screens open straight to their content.
        SharedPrefs.putBoolean2("is_new_user", false);
        newProcess();
        // No role is current until a test signs in.
        UserSession.setCurrentRole(Role.NONE);
        clicksEnabled();
    }

    /** Drops the sessions' in-memory state, as a new start of the app would: only what was saved remains. */
    protected static void newProcess() {
        try {
            // Each class must keep a static field named instance, or every test fails here.
            for (Class<?> session : new Class<?>[]{StoreManager.class, ClerkUser.class, FinanceUser.class}) {
                Field instance = session.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // the fast-click guard's clock (Robolectric's, which starts again each test)
            Field lastClick = PermissionUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Set back to 0 so the first click of a test is not taken as a fast repeat.
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screens of a test are destroyed after it, so that they stop listening to the app's events. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                // Destroying a screen lets it unregister from EventBus. A screen the app already
                // finished throws, which is ignored.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyFinished) {
                // finished by the app itself
            }
        }
        screens.clear();
    }

    /** Starts a screen with an intent (null for none) and runs it to resumed. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Starts the screen that an earlier screen asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = waitForNext(from);
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** The next screen an activity asked for, after its pending work (and replies from the stand-in) ran. */
    protected static Intent waitForNext(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so it is kept in the array.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper (where the stand-in's replies arrive) until the condition holds; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Wall-clock limit of 10000 ms. Each round runs 50 ms of looper time, then sleeps 20 ms so
        // replies from other threads can arrive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs a user in through the stand-in (as a login screen would) and returns the reply's data. */
    protected static JSONObject signIn(String loginApiType, String phone) {
        return server.signIn(loginApiType, phone);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // The debounce may still be closed from an earlier click, so it is reopened before each
        // click.
        clicksEnabled();
        view.performClick();
        // Runs what the click posted, such as a screen start or a request.
        ShadowLooper.idleMainLooper();
    }

    /** ButterKnife takes the next click once a post on the tapped view ran: lost when that view left the window. */
    protected static void clicksEnabled() {
        ShadowLooper.idleMainLooper();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Every visible text on the screen, one per line (to assert what a user sees). */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown also checks ancestors, so hidden branches are skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Depth-first in child order. Empty TextViews add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
