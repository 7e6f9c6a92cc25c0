/*
 * Robolectric tests of withdrawing a store balance to the default bank card, run in name order.
 * The fee-gate test comes first so the withdrawal test can still find a balance. Shared helpers
 * log a store in, open the cash-out screen, and run a withdrawal. The password screen is started
 * by hand from the requested intent, the digits are typed into its newest password box, and its
 * result is fed back to the cash-out screen. The tests cover the wrong password, a successful
 * withdrawal, a stale screen that still shows the old balance, the history list, and the detail
 * screen.
 */
package com.velritia.panda.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.AppTest;
import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.cash.activity.CashOutDetailActivity;
import com.velritia.panda.module.common.cash.activity.CashOutListActivity;
import com.velritia.panda.module.common.cash.activity.CashOutPwdActivity;
import com.velritia.panda.module.common.cash.activity.CashOutSuccessActivity;
import com.velritia.panda.module.common.cash.dialog.WithdrawalSpecDialog;
import com.velritia.panda.module.store.cash.activity.CashOutActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardServePayActivity;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.WithdrawApis;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawal of the balance to the default bank card with the 6-digit password, its history and detail; the unpaid
 * VIP-card service fees that block it. The fee gate runs first (name order): it needs the balance the withdrawal takes.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WithdrawTest extends AppTest {

    /** Logs a store in the way the store login screen does (user, then the store selected). */
    static Store loginStore(String phone) {
        // The same sign-in JSON is used twice: once to log the user in, and once, as a fresh copy
        // parsed into a Store, to select the store.
        JSONObject data = signIn("store_login", phone);
        StoreManager.getInstance().loginUser(data, Store.class);
        StoreManager.getInstance().selectStore(JSON.parseObject(data.toJSONString(), Store.class));
        return StoreManager.getInstance().getStore();
    }

    /** Types the digits into the newest 6-digit password box on the screen. */
    static void enterPassword(Activity screen, String digits) {
        List<GridPasswordView> boxes = new ArrayList<>();
        collectBoxes(screen.getWindow().getDecorView(), boxes);
        // The last box found is taken as the newest one, because collectBoxes visits views
        // depth-first in child order.
        GridPasswordView box = boxes.get(boxes.size() - 1);
        ((EditText) box.getChildAt(1)).setText(digits);
    }

    /**
     * Collects every GridPasswordView under the given view; it stops at a match and does not look
     * inside it.
     */
    private static void collectBoxes(View view, List<GridPasswordView> out) {
        if (view instanceof GridPasswordView) {
            out.add((GridPasswordView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBoxes(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the cash-out screen and waits for the balance and the default card. */
    static CashOutActivity openCashOut() {
        CashOutActivity screen = start(CashOutActivity.class, null);
        // Both the balance and the card number fill in after the screen opens, so returning
        // earlier would let callers read empty text.
        waitUntil(() -> !text(screen, R.id.co_money).isEmpty() && !text(screen, R.id.co_bank_no).isEmpty());
        return screen;
    }

    /** Taps withdraw, types the password in the password screen and hands it back. */
    static void withdrawWith(CashOutActivity screen, String pwd) {
        click(screen, R.id.co_withdrawal);
        Intent request = waitForNext(screen);
        assertEquals(CashOutPwdActivity.class.getName(), request.getComponent().getClassName());
        CashOutPwdActivity pwdScreen = start(CashOutPwdActivity.class, request);
        enterPassword(pwdScreen, pwd);
        // Six typed digits are expected to finish the password screen on their own, with no
        // confirm tap.
        assertTrue(pwdScreen.isFinishing());
        // Hands the password screen's result code and intent to the cash-out screen, which then
        // submits the withdrawal.
        shadowOf(screen).receiveResult(request, shadowOf(pwdScreen).getResultCode(), shadowOf(pwdScreen).getResultIntent());
    }

    @Test
    public void feeGateSendsToPaymentWhileVipCardFeesAreUnpaid() {
        WithdrawApis.setVipCardFeesPaid(server, 1001, false);
        loginStore("13800000001");
        CashOutActivity screen = openCashOut();
        assertTrue(texts(screen).contains("截止昨日您有2张会员卡尚未支付服务费，支付后方可提现"));
        // The button stays enabled while fees are unpaid, but tapping it opens the fee payment
        // screen instead of the password screen.
        assertTrue(screen.findViewById(R.id.co_withdrawal).isEnabled());

        click(screen, R.id.co_withdrawal);
        VipCardServePayActivity pay = startNext(screen, VipCardServePayActivity.class);
        assertTrue(texts(pay).contains("2 张会员卡"));
        assertTrue(texts(pay).contains("¥1.2"));
        click(pay, R.id.vcsp_pay); // WeChat pays: not installed here, so the fees stay unpaid
        waitForToast("请先安装微信客户端");

        // Reopens cash-out after a failed payment to show that the fees are still unpaid and the
        // gate still applies.
        screen.finish();
        CashOutActivity again = openCashOut();
        click(again, R.id.co_withdrawal);
        startNext(again, VipCardServePayActivity.class);
    }

    @Test
    public void withdrawBalanceThenSeeHistoryAndDetail() {
        WithdrawApis.setVipCardFeesPaid(server, 1001, true);
        loginStore("13800000001");
        CashOutActivity screen = openCashOut();
        String balance = text(screen, R.id.co_money);
        assertTrue(Float.parseFloat(balance) > 0);
        assertEquals("尾号 1234 储蓄卡", text(screen, R.id.co_bank_no));
        // Opened before the withdrawal, this screen keeps the old balance; submitting from it
        // later must be refused by the server.
        CashOutActivity stale = openCashOut(); // a second screen that still shows the balance
        click(screen, R.id.co_ex_warn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WithdrawalSpecDialog);
        assertTrue(BankcardTest.viewTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信费率 0.38%"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ws_close).performClick();

        withdrawWith(screen, "000000");
        waitForToast("提现密码错误");

        withdrawWith(screen, "135790");
        CashOutSuccessActivity success = startNext(screen, CashOutSuccessActivity.class);
        assertTrue(texts(success).contains("提现金额：" + balance + " 元"));
        // Waits for the first screen to refresh to 0.00 after success, while the second screen
        // still shows the old figure.
        waitUntil(() -> "0.00".equals(text(screen, R.id.co_money)));
        assertEquals(balance, text(stale, R.id.co_money));
        withdrawWith(stale, "135790");
        waitForToast("提现金额超过可提现余额");

        click(screen, R.id.co_ex_settle_list);
        CashOutListActivity history = startNext(screen, CashOutListActivity.class);
        waitUntil(() -> texts(history).contains("¥" + balance));
        assertTrue(texts(history).contains("申请提现"));
        View item = ((ViewGroup) history.findViewById(R.id.col_list)).getChildAt(0);
        item.performClick();
        CashOutDetailActivity detail = startNext(history, CashOutDetailActivity.class);
        waitUntil(() -> texts(detail).contains("¥" + balance));
        assertTrue(texts(detail).contains("尾号 1234 个人"));
        assertTrue(texts(detail).contains("中国工商银行"));

        // Empty arrays stand for a dismissed call-permission dialog, and the screen must ask for
        // the permission with a toast.
        detail.onRequestPermissionsResult(241, new String[0], new int[0]); // the call permission's dialog dismissed: no result
        waitForToast("请允许拨打电话权限");
    }
}
