package com.velritia.panda;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Splash -> Guide -> LoginSelect for a new user, Splash -> LoginSelect after that.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstLaunchShowsGuideThenLoginSelect() {
        Intent guideIntent = splashRoutesTo(GuideActivity.class);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.guide_start).performClick();

        Intent loginIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertFalse(SharedPrefs.getBoolean2("is_new_user", true));
        LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class, loginIntent).setup().get();
        for (int id : new int[]{R.id.ls_store, R.id.ls_cashier, R.id.ls_financier, R.id.ls_trial}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }

    @Test
    public void secondLaunchGoesStraightToLoginSelect() {
        SharedPrefs.putBoolean2("is_new_user", false);
        splashRoutesTo(LoginSelectActivity.class);
    }

    private Intent splashRoutesTo(Class<?> screen) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }
}
