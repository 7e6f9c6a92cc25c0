/*
 * Covers store-owner login by SMS code (a wrong code first, then refused and incomplete stores),
 * sub-store login by account and password with tab switching, and the demo entry. Each case is
 * checked by the screen reached and by what StoreManager then holds. requestCode supplies the code
 * actually sent to the phone.
 */
package com.velritia.panda.login;

import com.velritia.panda.R;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.user.activity.DisplayStoreStateActivity;
import com.velritia.panda.module.store.user.activity.StoreLoginActivity;

import org.junit.Test;

import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store owner by SMS code, sub-store by account and password, the demo account. */
public class StoreLoginTest extends LoginTestBase {

    @Test
    public void storeOwnerLogsInBySmsCodeAfterAWrongCode() {
        LoginSelectActivity select = start(LoginSelectActivity.class, null);
        click(select, R.id.ls_store);
        StoreLoginActivity login = startNext(select, StoreLoginActivity.class);
        String code = requestCode(login, R.id.fl_phone, R.id.fl_get_verify, "13800000001");

        // A code sure to differ from the real one: 999999 when the real one is 000000, otherwise
        // 000000.
        type(login, R.id.fl_verify, "000000".equals(code) ? "999999" : "000000");
        click(login, R.id.fl_submit);
        waitForToast("验证码错误");
        // A wrong code saves no user.
        assertNull(StoreManager.getInstance().loadCurrentUser());

        type(login, R.id.fl_verify, code);
        click(login, R.id.fl_submit);
        startNext(login, StoreMainActivity.class);
        assertEquals(Role.MAIN_STORE, UserSession.getCurrentRole());
        assertEquals(1001, StoreManager.getInstance().getStore().getId());
    }

    @Test
    public void refusedOrIncompleteStoreDoesNotReachTheMainScreen() {
        StoreLoginActivity login = start(StoreLoginActivity.class, null);
        type(login, R.id.fl_verify, requestCode(login, R.id.fl_phone, R.id.fl_get_verify, "13800000003"));
        click(login, R.id.fl_submit);
        // 13800000003's store is refused, so login shows its state screen instead of the main one.
        startNext(login, DisplayStoreStateActivity.class);

        // Clears the session the previous login saved before trying the next phone.
        StoreManager.getInstance().logout();
        login = start(StoreLoginActivity.class, null);
        type(login, R.id.fl_verify, requestCode(login, R.id.fl_phone, R.id.fl_get_verify, "13800000004"));
        click(login, R.id.fl_submit);
        // 13800000004's store lacks details: a toast only, with no store saved and no screen
        // started.
        waitForToast("店铺信息不完整，请联系业务员");
        assertNull(StoreManager.getInstance().getStore());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void subStoreLogsInWithAccountAndPassword() {
        StoreLoginActivity login = start(StoreLoginActivity.class, null);
        click(login, R.id.rb_son);
        waitUntil(() -> login.findViewById(R.id.sl_name) != null);
        // The tabs swap forms in place, so each wait checks that the right form's field is
        // present.
        click(login, R.id.rb_father); // back and forth: the main-store tab shows the SMS login again
        waitUntil(() -> login.findViewById(R.id.fl_phone) != null);
        click(login, R.id.rb_son);
        waitUntil(() -> login.findViewById(R.id.sl_name) != null);
        type(login, R.id.sl_name, "panda_sub");
        type(login, R.id.sl_pwd, "wrong-pass");
        click(login, R.id.sl_submit);
        // The sub-store's wrong password gives the same toast as the owner's.
        waitForToast("用户名或密码错误");

        type(login, R.id.sl_pwd, "sub123456");
        click(login, R.id.sl_submit);
        startNext(login, StoreMainActivity.class);
        assertEquals(Role.SUB_STORE, UserSession.getCurrentRole());
        // The sub-store account is store 1002 and gets the SUB_STORE role.
        assertEquals(1002, StoreManager.getInstance().getStore().getId());
    }

    @Test
    public void demoAccountReachesTheStoreMainScreen() {
        LoginSelectActivity select = start(LoginSelectActivity.class, null);
        click(select, R.id.ls_trial);
        startNext(select, StoreMainActivity.class);
        // The demo entry sets the trial flag and loads the demo store.
        assertTrue(StoreManager.isTrialAccount());
        assertEquals("熊猫体验店", StoreManager.getInstance().getStore().getStore_name());
    }
}
