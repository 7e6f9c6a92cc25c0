/*
 * Logs cashiers and the financier in by SMS code and checks which screen each account lands on.
 * cashierLogsIn requests the code, submits it, asserts the class of the screen started next, then
 * starts that screen from the same intent so it gets its extras. The cashier phones ending 01 to
 * 04 stand for one store, two stores, no name yet and no store.
 */
package com.velritia.panda.login;

import android.content.Intent;
import android.widget.ListView;

import com.velritia.panda.R;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.cashier.user.activity.CashierLoginActivity;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;
import com.velritia.panda.module.cashier.user.activity.UserCompleteActivity;
import com.velritia.panda.module.finance.FinanceMainActivity;
import com.velritia.panda.module.finance.user.activity.FinanceLoginActivity;
import com.velritia.panda.module.finance.user.activity.FinanceRegisterActivity;

import org.junit.Test;

import app.finance.user.FinanceUser;
import cashier.session.ClerkUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cashier (0, 1 or several stores, no name yet) and financier log in by SMS code. */
public class StaffLoginTest extends LoginTestBase {

    @Test
    public void cashierWithOneStoreWorksInIt() {
        cashierLogsIn("13700000001", CashierMainActivity.class);
        // The only store is 1001.
        assertEquals(1001, ClerkUser.getInstance().getStore().getId());
    }

    @Test
    public void cashierWithSeveralStoresPicksOne() {
        StorePickActivity pick = cashierLogsIn("13700000002", StorePickActivity.class);
        ListView list = (ListView) pick.findViewById(R.id.cs_list);
        // Both stores must be loaded before any row is touched.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(pick).contains("熊猫小馆(分店)"));
        // The ListView has children only after populateItems; child 1 is the second store, 1002.
        shadowOf(list).populateItems();
        list.getChildAt(1).performClick();
        startNext(pick, CashierMainActivity.class);
        assertEquals(1002, ClerkUser.getInstance().getStore().getId());
    }

    @Test
    public void cashierWithoutStoreOrNameLandsOnTheRightScreen() {
        cashierLogsIn("13700000004", CashierMainActivity.class);
        // This cashier reaches the main screen with no store saved.
        assertNull(ClerkUser.getInstance().getStore());

        // A new process, so the next cashier starts with nobody signed in.
        newProcess();
        cashierLogsIn("13700000003", UserCompleteActivity.class);
    }

    @Test
    public void financierLogsInBySmsCodeAndWrongPhonesAreRefused() {
        FinanceLoginActivity login = start(FinanceLoginActivity.class, null);
        // Ten digits: refused when asking for a code and again on submit, with different messages.
        type(login, R.id.fl_phone, "1360000000");
        click(login, R.id.fl_get_verify);
        waitForToast("请输入正确的手机号");
        type(login, R.id.fl_verify, "123456");
        click(login, R.id.fl_submit);
        waitForToast("手机号不合法");

        type(login, R.id.fl_verify, requestCode(login, R.id.fl_phone, R.id.fl_get_verify, "13600000001"));
        click(login, R.id.fl_submit);
        startNext(login, FinanceMainActivity.class);
        // 3001 is this financier's id.
        assertEquals(3001, FinanceUser.getInstance().getFinanceUser().getId());

        newProcess();
        login = start(FinanceLoginActivity.class, null);
        // 13600000002 has no finance account, so login leads to registration.
        type(login, R.id.fl_verify, requestCode(login, R.id.fl_phone, R.id.fl_get_verify, "13600000002"));
        click(login, R.id.fl_submit);
        startNext(login, FinanceRegisterActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends android.app.Activity> T cashierLogsIn(String phone, Class<T> expected) {
        CashierLoginActivity login = start(CashierLoginActivity.class, null);
        type(login, R.id.cl_verify, requestCode(login, R.id.cl_phone, R.id.cl_get_verify, phone));
        click(login, R.id.cl_submit);
        Intent next = waitForNext(login);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        if (expected == StorePickActivity.class) {
            // The store picker must be told that this is the first pick after login.
            assertTrue(next.getBooleanExtra("init", false));
        }
        // Started from the captured intent so the new screen gets its extras.
        return start(expected, next);
    }
}
