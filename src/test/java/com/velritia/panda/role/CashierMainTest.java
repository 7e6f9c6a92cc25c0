/*
 * Drives CashierMainActivity and CashierDetailActivity under Robolectric after
 * RoleTest.signInCashier, which saves the cashier_login response in ClerkUser and selects the
 * store when the cashier has exactly one. The tab buttons must move the ViewPager to pages 0, 1
 * and 2. With the store cleared, the home page holds UnboundStoreFragment until the profile tab
 * binds the single store. A cashier with several stores is sent to StorePickActivity instead. The
 * detail screen's raw resource ids must still open editing and the service call.
 */
package com.velritia.panda.role;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velritia.panda.R;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.cashier.user.activity.CashierDetailActivity;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;
import com.velritia.panda.module.cashier.user.activity.UserUpdateActivity;
import com.velritia.panda.module.cashier.user.fragment.UnboundStoreFragment;
import com.velritia.panda.module.store.cash.fragment.TradingFragment;

import org.junit.Test;

import cashier.session.ClerkUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cashier's main screen (home, messages, profile with store binding) and the cashier detail. */
public class CashierMainTest extends RoleTest {

    @Test
    public void mainScreenShowsTradingMessagesAndProfile() {
        // This account has one store, so signInCashier has already selected it before the screen
        // starts.
        signInCashier("13700000001");
        CashierMainActivity main = start(CashierMainActivity.class, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.clerk_vp);
        // home: the store's trading figures; messages: the store's payments with their cashier
        waitUntil(() -> texts(main).contains("熊猫小馆(总店)") && texts(main).contains("收银员：张收银"));
        click(main, R.id.clerk_message);
        assertEquals(1, pager.getCurrentItem());
        // The profile page masks the phone number, keeping its first three and last four digits:
        // 13700000001 becomes 137****0001.
        click(main, R.id.clerk_shop);
        assertEquals(2, pager.getCurrentItem());
        String profile = texts(main);
        // Passing the collected text as the message shows what the page held if a check fails.
        assertTrue(profile, profile.contains("张收银") && profile.contains("137****0001") && profile.contains("ID:1001"));
        click(main, R.id.clerk_cash);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void profileTabSelectsTheOnlyStore() {
        signInCashier("13700000001");
        // Dropping the selection made by signInCashier makes the screen start unbound.
        ClerkUser.getInstance().clearStore();
        CashierMainActivity main = start(CashierMainActivity.class, null);
        // The adapter is kept so the same position can be read again after binding; that shows the
        // home fragment is swapped, not just hidden.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.clerk_vp)).getAdapter();
        assertTrue(tabs.getItem(0) instanceof UnboundStoreFragment);
        click(main, R.id.clerk_shop); // cashier_detail: one store -> it is selected and the home tab shows it
        // The store is set only when the server reply arrives, so the test polls instead of
        // reading it at once.
        waitUntil(() -> ClerkUser.getInstance().getStore() != null);
        assertEquals(1001, ClerkUser.getInstance().getStore().getId());
        assertTrue(tabs.getItem(0) instanceof TradingFragment);
        click(main, R.id.clerk_cash);
        waitUntil(() -> texts(main).contains("熊猫小馆(总店)")); // the home tab now shows the store's trading
    }

    @Test
    public void profileTabAsksToPickAmongSeveralStores() {
        // This account has two stores (1001 and 1002), so signInCashier selects none.
        signInCashier("13700000002");
        CashierMainActivity main = start(CashierMainActivity.class, null);
        click(main, R.id.clerk_shop);
        startNext(main, StorePickActivity.class);
        // Nothing is selected until the user picks a row.
        assertNull(ClerkUser.getInstance().getStore());
    }

    @Test
    public void cashierDetailKeepsItsNumericIds() {
        // The clicks below use raw numbers, so these asserts fail first, with a clear message, if
        // the generated values move.
        assertEquals(2131296680, R.id.clerk_info);
        assertEquals(2131296572, R.id.cashier_service_phone);
        signInCashier("13700000001");
        CashierDetailActivity detail = start(CashierDetailActivity.class, null);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("张收银") && shown.contains("熊猫小馆(总店)") && shown.contains("男"));
        click(detail, 2131296680);
        startNext(detail, UserUpdateActivity.class);
        click(detail, 2131296572);
        // The dial intent carries the service number as a tel: URI and only opens the dialer.
        Intent dial = waitForNext(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008888888", dial.getDataString());
    }
}
