/*
 * Drives the messages tab of the home screen for the main store. The first test reads the newest
 * payment from the server before it opens the tab, so the expected row matches whatever other
 * tests have paid in. The test then taps that row and checks that the transaction detail screen
 * opens. The second test dispatches a settlement push and waits for the red dot to show. It then
 * relaunches the home screen from the notification's saved intent and checks that the page changes
 * and the dot is cleared.
 */
package com.velritia.panda.store.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.common.message.MessageFragment;
import com.velritia.panda.module.store.StoreMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import standin.StoreApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages tab: payment, settlement and system messages; the red dot and the page a push opens. */
public class MessagesTest extends HomeTestBase {

    /**
     * Finds the page by type among the attached fragments and fails the test if the pager has not
     * attached it yet.
     */
    private static MessageFragment messages(StoreMainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no messages page");
    }

    @Test
    public void messageTabListsPaymentSettlementAndSystemMessages() {
        JSONObject params = new JSONObject();
        params.put("store_id", "1001");
        // Asks for the same list the page loads; element 0 is the newest payment, whose cashorder
        // gives both the row text and the id the detail screen must get.
        JSONObject newest = ((JSONArray) StoreApis.answer(server, "get_cashmsg_list", 1, 1001, params))
                .getJSONObject(0).getJSONObject("cashorder");
        String cashier = newest.getString("cashier_name");
        // Rebuilds the row as the list prints it: sum 12.0 with cashier A gives the yuan sign,
        // 12.0, two spaces and the cashier label with A; with no cashier the suffix is dropped.
        String row = "¥" + newest.getFloatValue("sum_amount") + (cashier == null ? "" : "  收银员：" + cashier);
        loginMain();
        StoreMainActivity main = home();
        click(main, R.id.main_message);
        assertEquals(1, main.mVP.getCurrentItem());
        // Both lists load asynchronously, so the test waits for the payment row and the system
        // notice together.
        waitUntil(() -> texts(main).contains(row) && texts(main).contains("会员卡功能上线"));
        String shown = texts(main);
        // (?s) lets .* cross line breaks; the two-digit month and day let the settlement line
        // match any stamped date.
        assertTrue(shown, shown.matches("(?s).*结算到账\n\\d\\d月\\d\\d日收款¥12.00已结算到您的银行卡.*"));
        assertTrue(shown, shown.contains("春节期间结算顺延"));

        // findViewByPosition only returns a row that is laid out, which the wait above ensures.
        View first = ((android.support.v7.widget.RecyclerView) messages(main).getView().findViewById(R.id.wm_rv))
                .getLayoutManager().findViewByPosition(0);
        first.performClick();
        Intent detail = waitForNext(main);
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.getString("id"), detail.getStringExtra("id"));
    }

    @Test
    public void settlementPushLightsTheRedDotAndOpensTheSettlementPage() {
        loginMain();
        StoreMainActivity main = home();
        JSONObject push = new JSONObject();
        push.put("title", "结算通知");
        push.put("account", "13800000001");
        push.put("type", 4);
        // A nanoTime order number keeps this push apart from those sent by other tests.
        push.put("data", new JSONObject().fluentPut("order_no", "S" + System.nanoTime()).fluentPut("id", 1));
        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.dispatchMessage(app, "结算通知", "", push.toJSONString());
        waitUntil(() -> main.findViewById(R.id.main_message_point).getVisibility() == View.VISIBLE);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        StoreMainActivity opened = start(StoreMainActivity.class, open);
        // The settlement push (type 4) must open page 1 of the main pager and page 1 of the
        // messages page's own pager.
        waitUntil(() -> opened.mVP.getCurrentItem() == 1 && messages(opened).messageVp.getCurrentItem() == 1);
        assertEquals(View.GONE, opened.findViewById(R.id.main_message_point).getVisibility());
    }
}
