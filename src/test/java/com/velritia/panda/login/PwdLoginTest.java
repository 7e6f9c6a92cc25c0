/*
 * Logs each of the three roles in with a password, starting from the role-select screen, and
 * checks the main screen reached, the role in UserSession and, for the store owner and the
 * cashier, the store id. The store owner's password form replaces the SMS form inside
 * StoreLoginActivity, while the cashier and the financier move to a separate PwdLoginActivity.
 * submit fills the same sl_name, sl_pwd and sl_submit ids on either kind of screen.
 */
package com.velritia.panda.login;

import android.app.Activity;

import com.velritia.panda.R;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.cashier.user.activity.CashierLoginActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;
import com.velritia.panda.module.finance.FinanceMainActivity;
import com.velritia.panda.module.finance.user.activity.FinanceLoginActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.user.activity.PwdLoginActivity;
import com.velritia.panda.module.store.user.activity.StoreLoginActivity;

import org.junit.Test;

import cashier.session.ClerkUser;

import static org.junit.Assert.assertEquals;

/** Password login (PwdLoginFragmentFactory) of the store owner, the cashier and the financier. */
public class PwdLoginTest extends LoginTestBase {

    @Test
    public void storeOwnerLogsInWithPasswordAfterAWrongOne() {
        StoreLoginActivity login = chooseRole(R.id.ls_store, StoreLoginActivity.class);
        click(login, R.id.tv_login_pwd);
        // No new screen opens, so the test waits for the password field to appear in the same
        // activity.
        waitUntil(() -> login.findViewById(R.id.sl_name) != null);
        submit(login, "13800000001", "panda000");
        // A wrong password leaves the form in place, so the retry below types into it again.
        waitForToast("用户名或密码错误");

        submit(login, "13800000001", "panda888");
        startNext(login, StoreMainActivity.class);
        assertEquals(Role.MAIN_STORE, UserSession.getCurrentRole());
        // Phone 13800000001 belongs to store 1001.
        assertEquals(1001, store.StoreManager.getInstance().getStore().getId());
    }

    @Test
    public void cashierLogsInWithPassword() {
        CashierLoginActivity login = chooseRole(R.id.ls_cashier, CashierLoginActivity.class);
        click(login, R.id.tv_login_pwd);
        // Unlike the store owner, these roles switch to a separate activity for password login.
        PwdLoginActivity pwd = startNext(login, PwdLoginActivity.class);
        submit(pwd, "13700000001", "cashier888");
        startNext(pwd, CashierMainActivity.class);
        assertEquals(Role.CASHIER, UserSession.getCurrentRole());
        assertEquals(1001, ClerkUser.getInstance().getStore().getId());
    }

    @Test
    public void financierLogsInWithPassword() {
        FinanceLoginActivity login = chooseRole(R.id.ls_financier, FinanceLoginActivity.class);
        click(login, R.id.tv_login_pwd);
        PwdLoginActivity pwd = startNext(login, PwdLoginActivity.class);
        submit(pwd, "13600000001", "finance888");
        startNext(pwd, FinanceMainActivity.class);
        assertEquals(Role.FINANCIER, UserSession.getCurrentRole());
    }

    private static <T extends Activity> T chooseRole(int button, Class<T> loginScreen) {
        // The select screen is started with no intent, as at app launch.
        LoginSelectActivity select = start(LoginSelectActivity.class, null);
        click(select, button);
        // The returned screen is the one the select screen launched, of the class given.
        return startNext(select, loginScreen);
    }

    private static void submit(Activity screen, String phone, String password) {
        type(screen, R.id.sl_name, phone);
        type(screen, R.id.sl_pwd, password);
        click(screen, R.id.sl_submit);
    }
}
