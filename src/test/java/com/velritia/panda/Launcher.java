package com.velritia.panda;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric, the host. Starts the backend stand-in, points the app
 * at it, starts the launcher activity of the manifest and prints each screen reached with its visible texts.
 * -Dtap=id1,id2 taps those views by id name, in turn, on screens that wait for the user (default: guide_start).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("panda.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Example: -Dtap=a,b gives the queue [a, b]. Each name is consumed once, even when no view
        // on the current screen has it.
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("tap", "guide_start").split(",")));

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of 20 keeps a cycle of screens from running forever.
        for (int screens = 0; intent != null && screens < 20; screens++) {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            Intent next = waitForNext(activity);
            print(activity);
            while (next == null && !taps.isEmpty()) {
                String tap = taps.poll();
                // A name with no matching id or view yields null and is simply dropped.
                View view = activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()));
                if (view != null) {
                    System.out.println("   (tap " + tap + ")");
                    view.performClick();
                    next = waitForNext(activity);
                }
            }
            intent = next;
        }
        server.stop();
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // At most 50 rounds, each running the main looper for 100 ms and then sleeping 20 ms,
        // which is about six seconds before returning null.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        // Reuses AppTest.texts, which collects only shown TextViews that are not empty.
        for (String text : AppTest.texts(activity).split("\n")) {
            if (!text.isEmpty()) {
                System.out.println("   " + text);
            }
        }
    }
}
