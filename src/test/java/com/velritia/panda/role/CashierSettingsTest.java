/*
 * Checks CashierSettingsActivity's per-store receive-payment switches, its voice switch, and what
 * happens when the selected store no longer belongs to the cashier. Switch changes are sent when
 * the screen finishes, so the test finishes it and then polls the test server through
 * RoleApis.receiveSwitch, where 1 means on and 0 off. The receiveSwitch helper below finds a
 * store's switch by scanning the list rows for one showing that store's exact name.
 */
package com.velritia.panda.role;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.cashier.user.activity.CashierSettingsActivity;

import org.junit.Test;

import cashier.session.ClerkUser;
import standin.RoleApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cashier's receive-payment switch per store (recvtime_vashier) and voice switch. */
public class CashierSettingsTest extends RoleTest {

    @Test
    public void receiveAndSpeechSwitchesAreSaved() {
        signInCashier("13700000002");
        // This two-store account gets no store from signInCashier, so one is selected by hand.
        ClerkUser.getInstance().selectStore(store(1001));
        CashierSettingsActivity settings = start(CashierSettingsActivity.class, null);
        waitUntil(() -> texts(settings).contains("熊猫小馆(分店)"));
        assertTrue(texts(settings).contains("关闭后将不再接收该门店的收款通知"));
        CompoundButton branch = receiveSwitch(settings, "熊猫小馆(分店)");
        assertTrue(branch.isChecked());
        branch.setChecked(false);
        ((CheckBox) settings.findViewById(R.id.cs_speech_switch)).setChecked(false);
        settings.finish(); // set_recvtime_cashier and save_switch
        // The save runs in the background, so the test polls until the branch store reads 0. Store
        // 1001 was left on and must still read 1.
        waitUntil(() -> RoleApis.receiveSwitch(server, 2002, 1002) == 0);
        assertEquals(1, RoleApis.receiveSwitch(server, 2002, 1001));

        // The local flag is forced back to true, so an unchecked voice switch on the reopened
        // screen can only come from the value saved at finish.
        SharedPrefs.putBoolean2("clerk_speech", true);
        CashierSettingsActivity again = start(CashierSettingsActivity.class, null);
        waitUntil(() -> texts(again).contains("熊猫小馆(分店)")
                && !((CheckBox) again.findViewById(R.id.cs_speech_switch)).isChecked());
        assertFalse(receiveSwitch(again, "熊猫小馆(分店)").isChecked());
        assertTrue(receiveSwitch(again, "熊猫小馆(总店)").isChecked());
    }

    @Test
    public void storeNoLongerBoundIsUnboundAndReselected() {
        signInCashier("13700000001");
        start(CashierMainActivity.class, null);
        // Store 1002 replaces the valid selection made at sign-in.
        ClerkUser.getInstance().switchStore(store(1002)); // a store the cashier has left
        start(CashierSettingsActivity.class, null); // recvtime_vashier refused: StoreEvent(3) unbinds, cashier_detail reselects
        // The reselection ends on 1001, the cashier's one remaining store.
        waitUntil(() -> ClerkUser.getInstance().getStore() != null && ClerkUser.getInstance().getStore().getId() == 1001);
    }

    /**
     * Only rows currently laid out as ListView children are searched. A store whose row is not
     * built fails with an AssertionError naming it.
     */
    private static CompoundButton receiveSwitch(CashierSettingsActivity settings, String storeName) {
        ListView list = (ListView) settings.findViewById(R.id.cs_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Both checks are needed, so a row that shows the name but has no switch is skipped.
            if (viewWithText(list.getChildAt(i), storeName) != null && list.getChildAt(i).findViewById(R.id.rt_switch) != null) {
                return (CompoundButton) list.getChildAt(i).findViewById(R.id.rt_switch);
            }
        }
        throw new AssertionError("no switch for " + storeName);
    }
}
