/*
 * Covers StorePickActivity for a cashier with several stores and for one bound to none. Tapping a
 * row selects that store in ClerkUser at once, then opens CashierMainActivity and finishes the
 * picker. When the store list request is refused, the picker shows its empty view and clears any
 * previously selected store.
 */
package com.velritia.panda.role;

import android.content.Intent;
import android.view.View;

import com.velritia.panda.R;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;

import org.junit.Test;

import cashier.session.ClerkUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A cashier with several stores picks the one to work in. */
public class StorePickTest extends RoleTest {

    @Test
    public void pickStoreThenMain() {
        signInCashier("13700000002");
        StorePickActivity pick = start(StorePickActivity.class, new Intent().putExtra("init", true));
        // Both store names must be listed before tapping, since the list arrives from the server.
        waitUntil(() -> texts(pick).contains("熊猫小馆(分店)") && texts(pick).contains("熊猫小馆(总店)"));
        tapText(pick, "熊猫小馆(分店)");
        assertEquals(1002, ClerkUser.getInstance().getStore().getId());
        startNext(pick, CashierMainActivity.class);
        assertTrue(pick.isFinishing());
    }

    @Test
    public void noStoreLeftShowsEmptyAndUnbinds() {
        signInCashier("13700000004"); // bound to no store
        // A store is selected first so that the null at the end proves the picker cleared it.
        ClerkUser.getInstance().selectStore(store(1001));
        StorePickActivity pick = start(StorePickActivity.class, null);
        waitUntil(() -> pick.findViewById(R.id.cs_empty).getVisibility() == View.VISIBLE); // store_list refused
        // The store list layout is hidden while the empty view shows.
        assertEquals(View.GONE, pick.findViewById(R.id.cs_layout).getVisibility());
        assertNull(ClerkUser.getInstance().getStore());
    }
}
