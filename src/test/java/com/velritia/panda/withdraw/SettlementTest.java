/*
 * A Robolectric test for the settlement screens of store 13800000001, which has a bound settlement
 * card. It covers the automatic-settlement dialog on opening, the spec dialog, yesterday's settled
 * record and its detail, and the settlement account screen. The expected list row depends on the
 * machine's date, since it is found by yesterday's month and day.
 */
package com.velritia.panda.withdraw;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.panda.AppTest;
import com.velritia.panda.R;
import com.velritia.panda.module.common.settlement.SettlementAccountActivity;
import com.velritia.panda.module.common.settlement.SettlementActivity;
import com.velritia.panda.module.common.settlement.SettlementAutoDialog;
import com.velritia.panda.module.common.settlement.SettlementDetailActivity;
import com.velritia.panda.module.common.settlement.SettlementSpecDialog;
import com.velritia.panda.module.store.user.activity.BankcardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.velritia.panda.withdraw.BankcardTest.viewTexts;
import static com.velritia.panda.withdraw.WithdrawTest.loginStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Automatic settlement: the records, the one-time notice, one settlement's progress and source stores, its account.
 */
public class SettlementTest extends AppTest {

    /**
     * Only the newest dialog is checked; it must be of the given class and showing before it is
     * returned.
     */
    static Dialog waitForDialog(Class<? extends Dialog> type) {
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settlementRecordsDetailAndAccount() {
        loginStore("13800000001");
        SettlementActivity screen = start(SettlementActivity.class, null);
        Dialog auto = waitForDialog(SettlementAutoDialog.class); // a settlement card is bound: settled automatically
        // The account link in the dialog requests BankcardActivity; only the intent is checked and
        // the screen is not started.
        auto.findViewById(R.id.sa_settlement_account).performClick();
        assertEquals(BankcardActivity.class.getName(), waitForNext(screen).getComponent().getClassName());
        // The OK button closes the dialog, which must happen before the next dialog is tapped.
        auto.findViewById(R.id.sa_ok).performClick();

        screen.getRightView().performClick();
        Dialog spec = waitForDialog(SettlementSpecDialog.class);
        assertTrue(viewTexts(spec.getWindow().getDecorView()).contains("查看结算银行账户"));
        spec.findViewById(R.id.ss_cancel).performClick();

        // Formats yesterday as a zero-padded month and day followed by 月 and 日. The fixture must
        // have a settled record on that day, by the machine's clock.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MM月dd日"));
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.settlement_list);
        View[] row = new View[1];
        waitUntil(() -> {
            // If several rows contain the date, the last one in the list is kept.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (viewTexts(list.getChildAt(i)).contains(yesterday)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        assertTrue(viewTexts(row[0]).contains("已结算"));
        assertTrue(texts(screen).contains("待结算")); // today's takings wait for tomorrow
        row[0].performClick();

        SettlementDetailActivity detail = startNext(screen, SettlementDetailActivity.class);
        // The detail shows that the amount came from a single store, named in the next assertion.
        waitUntil(() -> texts(detail).contains("结算金额来自1家门店"));
        assertTrue(texts(detail).contains("熊猫小馆(总店)"));
        assertTrue(texts(detail).contains("¥12.00"));
        assertTrue(texts(detail).contains("结算成功"));
        // The third step's button opens the settlement account screen.
        click(detail, R.id.sd_step3_btn);

        SettlementAccountActivity account = startNext(detail, SettlementAccountActivity.class);
        // The account screen shows the same card that BankcardTest sees for this store, as a
        // personal account.
        waitUntil(() -> texts(account).contains("6222020200001234"));
        assertTrue(texts(account).contains("个人账户"));
        assertTrue(texts(account).contains("持卡人"));
        assertTrue(texts(account).contains("熊大"));
        assertTrue(texts(account).contains("中国工商银行"));
    }
}
