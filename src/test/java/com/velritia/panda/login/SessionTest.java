/*
 * Covers what a start finds in saved state: secondStart simulates a new process and reports where
 * the splash screen routes, and saveStore or the session singletons' own login calls set up that
 * state. Logout from the finance detail screen and an expired token both end on
 * LoginSelectActivity and leave nothing behind for the next start. The login screen's agreement
 * and privacy links open their texts.
 */
package com.velritia.panda.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.SplashActivity;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.cashier.user.activity.CashierLoginActivity;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;
import com.velritia.panda.module.finance.FinanceMainActivity;
import com.velritia.panda.module.finance.user.activity.FinanceDetailActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.user.activity.DisplayStoreStateActivity;
import com.velritia.panda.module.store.user.activity.LoginPrivacyActivity;
import com.velritia.panda.module.store.user.activity.LoginTermsActivity;
import com.velritia.panda.module.store.user.activity.StoreCompleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.finance.user.FinanceUser;
import cashier.session.ClerkUser;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A second start with a saved session, logout and the expired token, the agreement texts. */
public class SessionTest extends LoginTestBase {

    @Test
    public void secondStartGoesStraightToTheRolesScreen() {
        // 13800000001 is a working store; 13800000003 and 13800000004 route to the store-state and
        // store-completion screens.
        saveStore("13800000001");
        assertEquals(StoreMainActivity.class, secondStart());
        saveStore("13800000003");
        assertEquals(DisplayStoreStateActivity.class, secondStart());
        saveStore("13800000004");
        assertEquals(StoreCompleteActivity.class, secondStart());
        // Each role's session is cleared before the next one is saved, so only one saved login
        // decides the route.
        StoreManager.getInstance().logout();

        // A cashier with several stores is sent to pick one even with a saved login.
        ClerkUser.getInstance().saveUser(signIn("cashier_login", "13700000002"), Cashier.class);
        assertEquals(StorePickActivity.class, secondStart());
        ClerkUser.getInstance().logout();

        FinanceUser.getInstance().loginUser(signIn("finace_login", "13600000001"), Finance.class);
        assertEquals(FinanceMainActivity.class, secondStart());
    }

    @Test
    public void logoutLandsOnLoginSelectAndStaysLoggedOut() {
        FinanceUser.getInstance().loginUser(signIn("finace_login", "13600000001"), Finance.class);
        FinanceDetailActivity detail = start(FinanceDetailActivity.class, null);
        click(detail, R.id.fd_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Logout starts the login-select screen from the application context, so the application's
        // shadow records it, not the activity's.
        assertEquals(LoginSelectActivity.class.getName(), appNextScreen().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        // A further start also lands there, so the saved session was removed.
        assertEquals(LoginSelectActivity.class, secondStart());
    }

    @Test
    public void expiredTokenLogsOutToLoginSelect() {
        saveStore("13800000001");
        // From here the server refuses the current tokens, so the main screen's first request
        // fails.
        server.expireTokens();
        Activity main = start(StoreMainActivity.class, null);

        waitForToast("登录已过期，请重新登录");
        assertEquals(LoginSelectActivity.class.getName(), appNextScreen().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The saved user is gone, not just the screen.
        assertNull(StoreManager.getInstance().loadCurrentUser());
        assertEquals(LoginSelectActivity.class, secondStart());
    }

    @Test
    public void agreementAndPrivacyPolicyShowTheirText() {
        CashierLoginActivity login = start(CashierLoginActivity.class, null);
        click(login, R.id.fl_terms);
        LoginTermsActivity terms = startNext(login, LoginTermsActivity.class);
        // The terms text is awaited, while the privacy text below is asserted as soon as its
        // screen starts.
        waitUntil(() -> texts(terms).contains("商户注册协议"));
        assertTrue(texts(terms).contains("二、商户应保证所提交的门店信息真实有效。"));

        click(login, R.id.fl_privacy);
        LoginPrivacyActivity privacy = startNext(login, LoginPrivacyActivity.class);
        assertTrue(texts(privacy).contains("熊猫收银隐私政策"));
        assertTrue(texts(privacy).contains("信息的使用"));
    }

    /** Saves a store owner's login the way FatherLoginFragment does. */
    private static void saveStore(String phone) {
        // The login reply for this phone, as the login screen would receive it.
        JSONObject data = signIn("store_login", phone);
        StoreManager.getInstance().loginUser(data, Store.class);
        // The Store is parsed from a serialized copy, so it is a separate object from the login
        // data.
        StoreManager.getInstance().saveStore(JSON.parseObject(data.toJSONString(), Store.class));
    }

    /** Starts the app anew (only saved state remains) and returns the screen the splash routes to. */
    private static Class<?> secondStart() {
        // Drops in-memory state, leaving only what was saved.
        newProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 3 seconds so the splash's delayed routing runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        try {
            // A Class is returned so callers compare with class literals; an unknown name becomes
            // an unchecked exception.
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen started from the application context (as MApplication.logout does). */
    private static Intent appNextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the lambda cannot assign to a local variable.
        Intent[] next = new Intent[1];
        // Each poll consumes the next recorded start, and the first non-null one is kept.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
