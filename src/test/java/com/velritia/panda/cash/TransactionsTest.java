/*
 * Tests a day's transaction list and its order detail screen, with screens started from hand-built
 * intents for store 1001. Filters appear only after their settings checkboxes are turned on.
 * Entering the refund password in the dialog submits it with no confirm tap. A refunded order then
 * shows up in today's list as its own record, which opens without a refund button.
 */
package com.velritia.panda.cash;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.CashFans;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.common.cash.activity.TransactionsActivity;
import com.velritia.panda.module.common.settings.PayeeSettings;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Transactions of a day with their filters and totals, the e-mailed statement, one order's details, refunds. */
public class TransactionsTest extends CashTestBase {

    /**
     * Builds a day query for store 1001 with an ISO date; daysAgo 1 gives yesterday and 0 gives
     * today.
     */
    private static Intent day(int daysAgo) {
        return new Intent().putExtra("query_type", TransactionsActivity.QUERY_TYPE_DAY).putExtra("search_id", 1001L)
                .putExtra("date_day", LocalDate.now().minusDays(daysAgo).toString());
    }

    @Test
    public void filtersADaysTransactionsByPayTypeAmountAndCashier() {
        storeOwner();
        PayeeSettings settings = start(PayeeSettings.class, null); // 对账设置: show the payee and amount filters
        ((CheckBox) settings.findViewById(R.id.ps_payee)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.ps_quota)).setChecked(true);

        // Yesterday's list serves as a plain check before filtering today's list.
        TransactionsActivity screen = start(TransactionsActivity.class, day(1));
        waitUntil(() -> texts(screen).contains("12.00"));
        assertTrue(texts(screen).contains("微信支付"));

        TransactionsActivity today = start(TransactionsActivity.class, day(0));
        waitUntil(() -> texts(today).contains("支付宝支付"));
        clickText(today, "筛选");
        waitUntil(() -> today.findViewById(R.id.gf_confirm) != null && today.findViewById(R.id.gf_confirm).isShown());
        Spinner cashiers = (Spinner) today.findViewById(R.id.gf_cashier);
        // A count above one means the cashier choices have loaded beyond the first entry.
        waitUntil(() -> cashiers.getCount() > 1);
        clickText(today, "支付宝");
        // The range 20 to 30 keeps 23.50, and the wait below also requires the other pay type to
        // be gone.
        type(today, R.id.gf_amount_start, "20");
        type(today, R.id.gf_amount_end, "30");
        click(today, R.id.gf_confirm);
        waitUntil(() -> texts(today).contains("23.50") && !texts(today).contains("微信支付"));
        String shown = texts(today);
        assertTrue(shown, shown.contains("¥23.50"));
    }

    @Test
    public void exportsTheStatementByMailAndRefusesABadAddress() {
        storeOwner();
        TransactionsActivity screen = start(TransactionsActivity.class, new Intent().putExtra("query_type", 1)
                .putExtra("search_id", 1001L).putExtra("store_name", "熊猫小馆(总店)"));
        click(screen, R.id.t_export);
        android.app.Dialog dialog = latestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.ce_email)).setText("boss@panda");
        tap(dialog.findViewById(R.id.ce_send));
        assertTrue(dialog.findViewById(R.id.ce_email_err).isShown());
        assertTrue(dialog.isShowing());

        ((android.widget.TextView) dialog.findViewById(R.id.ce_email)).setText("boss@panda.cn");
        tap(dialog.findViewById(R.id.ce_send));
        waitForToast("对账单已发送至boss@panda.cn");
        // A valid address sends the statement and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsARestaurantOrderWithItsItems() {
        storeOwner();
        // Here both extras are passed as strings.
        TransactionDetailActivity detail = start(TransactionDetailActivity.class,
                new Intent().putExtra("id", "5008").putExtra("search_id", "1001"));
        waitUntil(() -> texts(detail).contains("宫保鸡丁"));
        String shown = texts(detail);
        for (String part : new String[] {"¥ 76", "A3桌", "少辣", "热菜", "鱼香肉丝", "主食", "米饭", "P20190008", "张收银"}) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }
    }

    @Test
    public void refundsWithTheRefundPasswordAndRefusesAWrongOne() {
        storeOwner();
        TransactionDetailActivity detail = start(TransactionDetailActivity.class,
                new Intent().putExtra("id", "5001").putExtra("search_id", "1001"));
        waitUntil(() -> texts(detail).contains("P20190001"));

        click(detail, R.id.btn_refund);
        android.app.Dialog dialog = latestDialog();
        // No confirm tap follows; setting the text alone leads to the password check and its
        // toast.
        firstInput(dialog.findViewById(R.id.password_box)).setText("654321");
        waitForToast("退款密码错误");
        assertTrue(dialog.isShowing());

        firstInput(dialog.findViewById(R.id.password_box)).setText("123456");
        waitForToast("退款申请成功");

        // A second refund of the same order is refused by the server, while the detail still shows
        // the same order number.
        click(detail, R.id.btn_refund); // the same order again: the server refuses
        firstInput(latestDialog().findViewById(R.id.password_box)).setText("123456");
        waitForToast("该订单已退款");
        assertEquals("P20190001", ((android.widget.TextView) detail.findViewById(R.id.td_order_no)).getText().toString());

        // the refund record is listed with the day's transactions and opens with its refund amount
        TransactionsActivity today = start(TransactionsActivity.class, day(0));
        ListView list = (ListView) today.findViewById(R.id.t_lv);
        // The row is kept in a one-element array so the lambda can write it, since captured locals
        // must be effectively final.
        int[] row = {-1};
        waitUntil(() -> {
            // Item positions count header rows, so the search begins after them.
            for (int i = list.getHeaderViewsCount(); i < list.getCount() && row[0] < 0; i++) {
                if ("RP20190001".equals(((CashFans) list.getItemAtPosition(i)).getOrder_no())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        list.performItemClick(list, row[0], row[0]);
        TransactionDetailActivity record = startNext(today, TransactionDetailActivity.class);
        waitUntil(() -> texts(record).contains("RP20190001"));
        // The refund record shows 58.00 and has no refund button of its own.
        assertTrue(texts(record).contains("¥ 58.00"));
        assertFalse(record.findViewById(R.id.btn_refund).isShown());
    }
}
