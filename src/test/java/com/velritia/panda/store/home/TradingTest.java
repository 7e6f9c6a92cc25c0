/*
 * Tests the home tab shown by StoreMainActivity and CashierMainActivity. It covers today's
 * figures, the shortcut and marketing rows, what a sub store and a cashier see, pull-to-refresh,
 * and the first-start guide. Figures are fetched from the server before the page opens and
 * compared with the views, so sales from other tests do not matter. Each tapped screen is read
 * with waitForNext and checked by class name.
 */
package com.velritia.panda.store.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;
import com.velritia.panda.module.common.btprint.activity.PrintMainActivity;
import com.velritia.panda.module.store.cash.activity.StoreQrcodeActivity;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.cash.activity.CashInActivity;
import com.velritia.panda.module.common.cash.activity.TransactionsActivity;
import com.velritia.panda.module.common.settlement.SettlementActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.cash.activity.StoreSelectActivity;
import com.velritia.panda.module.store.cash.activity.TransactionRecordActivity;
import com.velritia.panda.module.store.marketing.fission.FissionGuideActivity;
import com.velritia.panda.module.store.marketing.fission.FissionListActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardActivity;
import com.velritia.panda.module.store.user.activity.BgProcessOptimizeActivity;

import org.junit.Test;

import java.time.LocalDate;

import cashier.session.ClerkUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab (TradingFragment, page 0 of StoreMainActivity). */
public class TradingTest extends HomeTestBase {

    @Test
    public void todaysTakingsAndMarketingCountersOpenTodaysTransactions() {
        loginMain();
        // is_rate 0 asks for the gross figure; the next test uses 1 for takings less fees.
        JSONObject figures = today(1001, 0);
        StoreMainActivity main = home();
        // Figures load asynchronously, so the test waits on the amount first and then reads the
        // two counts directly.
        waitUntil(() -> figures.getString("todayamount").equals(text(main, R.id.trading_today_amount)));
        assertEquals(figures.getString("today_num"), text(main, R.id.trading_today_collect_count));
        assertEquals(figures.getString("today_gnum"), text(main, R.id.trading_today_customer_count));
        String shown = texts(main);
        assertTrue(shown, shown.contains(storeNow(1001).getString("store_name")));
        assertTrue(shown, shown.contains("128家商户已开通"));

        tap(main, R.id.trading_today_collect_count);
        Intent today = waitForNext(main);
        assertEquals(TransactionsActivity.class.getName(), today.getComponent().getClassName());
        // The count tap must pass query_type 2, store id 1001 and today's date as LocalDate prints
        // it (yyyy-MM-dd).
        assertEquals(2, today.getIntExtra("query_type", 0));
        assertEquals(1001L, today.getLongExtra("search_id", 0));
        assertEquals(LocalDate.now().toString(), today.getStringExtra("date_day"));
    }

    @Test
    public void pullToRefreshShowsTakingsLessFeesOncePayeeSettingSaysSo() {
        loginMain();
        String gross = today(1001, 0).getString("todayamount");
        String net = today(1001, 1).getString("todayamount");
        // The refresh check only means something if fees make the two figures differ.
        assertNotEquals(gross, net);
        StoreMainActivity main = home();
        waitUntil(() -> gross.equals(text(main, R.id.trading_today_amount)));
        // The preference key ends with the store id, so this switch applies to store 1001 only.
        SharedPrefs.putBoolean2("gathering_payee_filter_poundage1001", true);
        View refresh = main.findViewById(R.id.refresh_layout);
        // A down at y 50, moves to 300 and 600, then an up, 10 ms apart: a 550 px pull that
        // SwipeRefreshLayout must take as a refresh.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 600, 0));
        waitUntil(() -> net.equals(text(main, R.id.trading_today_amount)));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        loginMain();
        StoreMainActivity main = home();
        // ids and screens are parallel: ids[i] must open screens[i].
        int[] ids = {R.id.trading_header_collect, R.id.trading_header_reconciliation, R.id.trading_header_withdrawal,
                R.id.trading_shop_name, R.id.trading_marketing_moneyoff};
        Class<?>[] screens = {CashInActivity.class, TransactionRecordActivity.class, SettlementActivity.class,
                StoreSelectActivity.class, FullCutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(main, ids[i]);
            assertEquals(screens[i].getName(), waitForNext(main).getComponent().getClassName());
        }
        tap(main, R.id.trading_marketing_vipcard); // the owner's VIP-card service is open
        assertEquals(VipCardActivity.class.getName(), waitForNext(main).getComponent().getClassName());
        tap(main, R.id.trading_marketing_fission); // the fission list, or its guide while the store has none
        String fission = waitForNext(main).getComponent().getClassName();
        assertTrue(fission, fission.equals(FissionListActivity.class.getName()) || fission.equals(FissionGuideActivity.class.getName()));
    }

    @Test
    public void cashierHomeHasToolsForPrintingAndTheQrCode() {
        // Logs a cashier in as the cashier app does: the sign-in reply is parsed into Cashier and
        // each shop gets its store_id copied into id. The user is then saved and the first shop
        // selected.
        Cashier cashier = JSON.parseObject(signIn("cashier_login", "13700000001").toJSONString(), Cashier.class);
        for (Store store : cashier.getShopinfo()) {
            store.setId(store.getStore_id());
        }
        ClerkUser.getInstance().saveUser((JSONObject) JSON.toJSON(cashier), Cashier.class);
        ClerkUser.getInstance().selectStore(cashier.getShopinfo()[0]);
        CashierMainActivity main = start(CashierMainActivity.class, null);
        // Compares against store 1001's gross figure.
        String amount = today(1001, 0).getString("todayamount");
        waitUntil(() -> amount.equals(text(main, R.id.trading_today_amount)));
        // The cashier's home has no marketing section.
        assertEquals(View.GONE, main.findViewById(R.id.trading_marketing).getVisibility());
        tap(main, R.id.trading_tools_print);
        assertEquals(PrintMainActivity.class.getName(), waitForNext(main).getComponent().getClassName());
        tap(main, R.id.trading_tools_qr_code);
        assertEquals(StoreQrcodeActivity.class.getName(), waitForNext(main).getComponent().getClassName());
        tap(main, R.id.trading_shop_name);
        assertEquals(StorePickActivity.class.getName(), waitForNext(main).getComponent().getClassName());
    }

    @Test
    public void subStoreHomeHasNoWithdrawalNorStoreSwitch() {
        loginSub();
        String amount = today(1002, 0).getString("todayamount");
        StoreMainActivity main = home();
        waitUntil(() -> amount.equals(text(main, R.id.trading_today_amount)));
        assertEquals(View.GONE, main.findViewById(R.id.trading_header_withdrawal).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.trading_marketing).getVisibility());
        tap(main, R.id.trading_shop_name);
        // For a sub store, tapping the shop name starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void firstStartShowsTradingGuideOnceAndBackgroundRunDialog() {
        loginMain();
        StoreMainActivity main = home();
        // The guide shows on first start; afterwards the first_installed preference is false and
        // the second page keeps the guide hidden.
        waitUntil(() -> main.findViewById(R.id.trading_guide).getVisibility() == View.VISIBLE);
        click(main, R.id.trading_guide_dismiss);
        assertEquals(View.GONE, main.findViewById(R.id.trading_guide).getVisibility());
        dialogSaying("后台运行").getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BgProcessOptimizeActivity.class.getName(), waitForNext(main).getComponent().getClassName());

        StoreMainActivity again = home();
        // Waits for the second page to load before checking that the guide stays hidden.
        waitUntil(() -> !text(again, R.id.trading_today_amount).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.trading_guide).getVisibility());
        assertFalse(SharedPrefs.getBoolean2("first_installed", true));
    }
}
