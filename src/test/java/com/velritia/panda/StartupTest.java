/*
 * Drives the app's opening flow in a Robolectric test: it starts the splash screen, advances the
 * main looper past its delay, reads which screen it launched and checks that it finished. The two
 * tests differ only in the new-user flag, which decides whether the guide comes first.
 */
package com.velritia.panda;

import android.content.Intent;
import android.view.View;

import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Splash -> Guide -> LoginSelect for a new user, Splash -> LoginSelect after that.
 */
public class StartupTest extends AppTest {

    @Test
    public void firstLaunchShowsGuideThenLoginSelect() {
        // A true flag is what sends the splash to the guide rather than to login selection.
        SharedPrefs.putBoolean2("is_new_user", true);
        // The splash's outgoing intent is reused to start the guide, so the guide sees exactly
        // what the splash sent.
        GuideActivity guide = start(GuideActivity.class, splashRoutesTo(GuideActivity.class));
        click(guide, R.id.guide_start);

        LoginSelectActivity login = startNext(guide, LoginSelectActivity.class);
        // The default passed is true, so this passes only if tapping start stored false.
        assertFalse(SharedPrefs.getBoolean2("is_new_user", true));
        for (int id : new int[]{R.id.ls_store, R.id.ls_cashier, R.id.ls_financier, R.id.ls_trial}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }

    @Test
    public void secondLaunchGoesStraightToLoginSelect() {
        // No flag is set to true here, so the splash must skip the guide.
        splashRoutesTo(LoginSelectActivity.class);
    }

    private Intent splashRoutesTo(Class<?> screen) {
        SplashActivity splash = start(SplashActivity.class, null);
        // Three seconds of main-looper time lets the splash's delayed routing run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }
}
