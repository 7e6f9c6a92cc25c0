/*
 * Checks the 礼金营销 screens for three logins: SHOP with a running campaign, NEW_SHOP with none and
 * DEMO with only past ones. The assertions expect each label and its value on separate lines of
 * texts(), so "已领取礼金\n2" means two coupons received. Each test waits for such a line before
 * reading further. From the campaign screen the tests follow the received-coupon and used-coupon
 * lists down to single coupons and their orders, and the history list down to a past campaign.
 */
package com.velritia.panda.promo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velritia.panda.R;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.store.marketing.coupon.activity.BoostActivity;
import com.velritia.panda.module.store.marketing.coupon.activity.BoostListActivity;
import com.velritia.panda.module.store.marketing.coupon.activity.BoostOverdueActivity;
import com.velritia.panda.module.store.marketing.coupon.activity.CouponDetailActivity;
import com.velritia.panda.module.store.marketing.coupon.activity.CouponListActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 礼金营销 (BoostActivity, started by no menu): state, apply, statistics, coupons and history. */
public class BoostTest extends PromoTestBase {

    @Test
    public void aRunningCampaignShowsItsRulesAndStatistics() {
        login(SHOP);
        BoostActivity boost = start(BoostActivity.class, null);
        waitUntil(() -> texts(boost).contains("已领取礼金\n2"));
        String shown = texts(boost);
        // The figures come first, then the period, whose ends are formatted with format() and the
        // screen's pattern so the expected text uses the same formatting as the screen.
        assertTrue(shown, shown.contains("1\n100.00\n3.00\n" + format(1546300800L, "yyyy.MM.dd HH:mm") + " - " + format(4039372800L, "yyyy.MM.dd HH:mm")));
        // The rules block is three numbered lines held in one text.
        assertTrue(shown, shown.contains("1. 礼金范围: 1.00元 - 5.00元\n2. 顾客分享的礼金最多支持10人领取\n3. 礼金使用门槛: 消费满20.00元可用"));
    }

    @Test
    public void aStoreWithoutOneAppliesAndWaitsForReview() {
        login(NEW_SHOP);
        BoostActivity boost = start(BoostActivity.class, null);
        tapText(boost, "立即申请");
        // Applying asks first in a ChoiceDialog whose positive button reads 确认申请.
        ChoiceDialog dialog = shown(ChoiceDialog.class);
        assertEquals("确认申请", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, the screen shows the under-review notice.
        waitUntil(() -> texts(boost).contains("“礼金营销”申请已提交，正在审核中，请耐心等待"));
    }

    @Test
    public void listsReceivedAndUsedCouponsAndTheirOrders() {
        login(SHOP);
        BoostActivity boost = start(BoostActivity.class, null);
        waitUntil(() -> texts(boost).contains("已领取礼金\n2"));
        tapText(boost, "已领取礼金");
        CouponListActivity received = startNext(boost, CouponListActivity.class);
        ListView list = (ListView) received.findViewById(R.id.coupon_list);
        // 小红's row shows a received but unused coupon of 2.50.
        assertTrue(texts(row(list, "小红")).contains("已领取 ¥2.50\n未使用"));
        tap(row(list, "小明"));
        CouponDetailActivity detail = startNext(received, CouponDetailActivity.class);
        // The used 3.00 coupon links to the order it paid.
        assertTrue(texts(detail), texts(detail).contains("3.00\n小明") && texts(detail).contains("已使用\n交易详情"));
        tapText(detail, "交易详情");
        Intent order = waitForNext(detail);
        // Both ids travel as string extras.
        assertEquals("6002", order.getStringExtra("id"));
        assertEquals("1011", order.getStringExtra("search_id"));

        // Back on the campaign screen, which stays open under the lists it started.
        tapText(boost, "礼金使用明细");
        CouponListActivity used = startNext(boost, CouponListActivity.class);
        ListView usedList = (ListView) used.findViewById(R.id.coupon_list);
        View usedRow = row(usedList, "已使用 ¥3.00"); // waits for the list's reply
        // Only one coupon has been used.
        assertEquals(1, rows(usedList).size());
        tap(usedRow);
        TransactionDetailActivity transaction = startNext(used, TransactionDetailActivity.class);
        // Waits for the order's number to show.
        waitUntil(() -> texts(transaction).contains("P20196002"));
    }

    @Test
    public void historyListsPastCampaignsAndTheirStatistics() {
        login(SHOP);
        BoostActivity boost = start(BoostActivity.class, null);
        tapText(boost, "历史记录");
        BoostListActivity history = startNext(boost, BoostListActivity.class);
        waitUntil(() -> texts(history).contains("共 1 条记录"));
        // 查看详情 is tapped inside the row for that campaign's period.
        tapText(row((ListView) history.findViewById(R.id.boost_list), "2018.01.01 - 2018.02.01"), "查看详情");
        BoostOverdueActivity past = startNext(history, BoostOverdueActivity.class);
        waitUntil(() -> texts(past).contains("已领取礼金\n1"));
        tapText(past, "历史记录");
        // On a past campaign, 历史记录 closes the screen and returns to the list it came from.
        assertTrue(past.isFinishing());

        login(DEMO); // only past campaigns: the campaign screen is their history
        BoostActivity demo = start(BoostActivity.class, null);
        waitUntil(() -> texts(demo).contains("共 1 条记录"));
        assertTrue(texts(demo).contains("历史记录"));
    }
}
