/*
 * Tests reconciliation: a day list is loaded for the logged-in store owner, and tapping a row
 * opens that day's transactions. A settings checkbox turns on the device filter, and the filter's
 * chosen device reaches the next screen as an intent extra. That intent is started by hand to
 * check the filtered list. Exporting sends the statement by e-mail and confirms it with a toast.
 */
package com.velritia.panda.cash;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.OrderDate;
import com.velritia.panda.module.common.cash.activity.TransactionsActivity;
import com.velritia.panda.module.common.settings.PayeeSettings;
import com.velritia.panda.module.store.cash.activity.TransactionRecordActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Daily reconciliation: the list per day, a day's transactions, the filter (with devices) and the export. */
public class ReconciliationTest extends CashTestBase {

    @Test
    public void listsEachDayAndOpensItsTransactions() {
        storeOwner();
        TransactionRecordActivity screen = start(TransactionRecordActivity.class, null);
        // LocalDate.toString gives yyyy-MM-dd, the form compared with each row's day below.
        String yesterday = LocalDate.now().minusDays(1).toString();
        waitUntil(() -> texts(screen).contains(yesterday));
        assertTrue(texts(screen).contains("熊猫小馆(总店)"));

        ListView days = (ListView) screen.findViewById(R.id.list_transaction);
        int row = -1;
        // Position 0 is skipped, and the loop stops at the first row whose day matches.
        for (int i = 1; i < days.getCount() && row < 0; i++) {
            if (yesterday.equals(((OrderDate) days.getItemAtPosition(i)).getDate_day())) {
                row = i;
            }
        }
        // The matched position is passed as both the position and the id of the click.
        days.performItemClick(days, row, row);
        TransactionsActivity day = startNext(screen, TransactionsActivity.class);
        waitUntil(() -> texts(day).contains("12.00"));
        assertTrue(texts(day).contains(yesterday + "交易记录"));
    }

    @Test
    public void filtersByDeviceAndExports() {
        storeOwner();
        // The checkbox is set in the settings screen before the record screen starts, so the
        // record screen is built with the device option.
        PayeeSettings settings = start(PayeeSettings.class, null); // 对账设置: show the device filter
        ((CheckBox) settings.findViewById(R.id.ps_devices)).setChecked(true);

        TransactionRecordActivity screen = start(TransactionRecordActivity.class, null);
        waitUntil(() -> texts(screen).contains("统计时间"));
        clickText(screen, "筛选");
        waitUntil(() -> screen.findViewById(R.id.gf_device) != null && screen.findViewById(R.id.gf_device).isShown());
        click(screen, R.id.gf_device);
        // The device is picked by its shown label inside the dialog, and closing the dialog then
        // updates the filter's count.
        clickText(latestDialog().getWindow().getDecorView(), "PD58A0001");
        tap(latestDialog().findViewById(R.id.message_close));
        waitUntil(() -> texts(screen).contains("已选1台设备"));
        click(screen, R.id.gf_confirm);

        Intent next = waitForNext(screen);
        // The chosen device reaches the day list as the first entry of a string array extra.
        assertEquals("PD58A0001", next.getStringArrayExtra("device_data")[0]);
        // The captured intent is started by hand to check what the filtered list shows.
        TransactionsActivity found = start(TransactionsActivity.class, next);
        waitUntil(() -> texts(found).contains("76.00"));
        assertTrue(texts(found).contains("交易记录"));

        click(screen, R.id.txt_export);
        android.app.Dialog dialog = latestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.ce_email)).setText("boss@panda.cn");
        tap(dialog.findViewById(R.id.ce_send));
        waitForToast("对账单已发送至boss@panda.cn");
    }
}
