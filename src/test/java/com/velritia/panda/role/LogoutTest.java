/*
 * Checks that logging out from the cashier settings screen and from the financier detail screen
 * clears that role's session and finishes the screen. Each logout follows the confirmation dialog
 * and asks the application context for LoginSelectActivity. The last test starts the finance main
 * screen with nobody signed in and expects the same redirect.
 */
package com.velritia.panda.role;

import com.velritia.panda.R;
import com.velritia.panda.module.cashier.user.activity.CashierSettingsActivity;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;
import com.velritia.panda.module.finance.FinanceMainActivity;
import com.velritia.panda.module.finance.user.activity.FinanceDetailActivity;

import org.junit.Test;

import app.finance.user.FinanceUser;
import cashier.session.ClerkUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging out from each role lands on LoginSelectActivity with the session cleared. */
public class LogoutTest extends RoleTest {

    @Test
    public void cashierLogsOutFromSettings() {
        signInCashier("13700000001");
        CashierSettingsActivity settings = start(CashierSettingsActivity.class, null);
        click(settings, R.id.cs_logout);
        // The logout only proceeds once the confirmation dialog's positive button is pressed.
        confirmDialog();
        // The login screen is started from the application context, so its intent is read from the
        // application's started activities, not the settings screen's.
        assertEquals(LoginSelectActivity.class.getName(), nextFromApp().getComponent().getClassName());
        assertNull(ClerkUser.getInstance().getCashier());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void financierLogsOutFromDetail() {
        signInFinance("13600000001");
        FinanceDetailActivity detail = start(FinanceDetailActivity.class, null);
        click(detail, R.id.fd_logout);
        confirmDialog();
        assertEquals(LoginSelectActivity.class.getName(), nextFromApp().getComponent().getClassName());
        assertNull(FinanceUser.getInstance().getFinanceUser());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void financeMainWithoutFinancierLogsOut() {
        start(FinanceMainActivity.class, null); // finance_uid -1: forced logout
        // The redirect happens without any user action, just from starting the screen unsigned.
        assertEquals(LoginSelectActivity.class.getName(), nextFromApp().getComponent().getClassName());
    }
}
