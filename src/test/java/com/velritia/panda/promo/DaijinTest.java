/*
 * Runs the 助力礼金 screens end to end on top of PromoTestBase. Each test logs in as one of its
 * stores, starts DaijinCheckActivity and drives it by tapping views found by their text, following
 * each screen it opens with startNext or waitForNext. open waits for the loaded state so that
 * later taps land on filled views. scrollToEnd imitates the end of a fling so that a paging list
 * asks for its next page. Assertions compare newline-joined view texts, so the expected strings
 * depend on the order and visibility of views on screen.
 */
package com.velritia.panda.promo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.velritia.panda.R;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.DaijinCheckActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.DaijinListActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.DaijinOverdueActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.DaijinStatisticsActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.HongbaoDetailActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.HongbaoListActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 助力礼金 (DaijinCheckActivity, started by no menu): state, apply, red packets, helpers, statistics, history. */
public class DaijinTest extends PromoTestBase {

    /**
     * Blocks until the received count reads 2, which only SHOP's data yields. The NEW_SHOP and
     * DEMO tests therefore start the screen themselves instead of calling this.
     */
    static DaijinCheckActivity open() {
        DaijinCheckActivity screen = start(DaijinCheckActivity.class, null);
        waitUntil(() -> texts(screen).contains("已领取礼金\n2"));
        return screen;
    }

    /** A user's fling to the end of a paging list: the list reports that it came to rest. */
    static void scrollToEnd(AbsListView list) throws ReflectiveOperationException {
        // Lays out the whole window first so the list has attached rows when the idle event
        // arrives.
        rows(list);
        // AbsListView has no public getter for its scroll listener, so the field is read by
        // reflection. The listener it holds is then told the list came to rest.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void aRunningCampaignShowsItsLevelsAndStatistics() {
        login(SHOP);
        String shown = texts(open());
        // The second range is built with format from epoch seconds, so the expected text follows
        // the formatter's default time zone rather than a fixed string.
        assertTrue(shown, shown.contains("100.00\n8.50\n10.00\n满50.00元可用\n100\n2019-01-01 - 2098-01-01\n"
                + format(1546300800L, "yyyy.MM.dd HH:mm") + " - " + format(4039372800L, "yyyy.MM.dd HH:mm")
                + "\n每帮助好友助力1次，好友礼金金额 增加0.50 - 2.00元\n已领取礼金\n2\n已使用礼金\n1"));
    }

    @Test
    public void aStoreWithoutOneAppliesAndWaitsForReview() {
        login(NEW_SHOP);
        DaijinCheckActivity screen = start(DaijinCheckActivity.class, null);
        // Applying goes through a ChoiceDialog. Only its positive button submits the request,
        // after which the screen switches to the pending-review message.
        tapText(screen, "立即申请");
        tap(shown(ChoiceDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> texts(screen).contains("“助力礼金”申请已提交，正在审核中，请耐心等待"));
    }

    @Test
    public void listsRedPacketsTheirHelpersAndTheOrderThatUsedOne() {
        login(SHOP);
        DaijinCheckActivity screen = open();
        tapText(screen, "已领取礼金");
        HongbaoListActivity received = startNext(screen, HongbaoListActivity.class);
        ListView packets = (ListView) received.findViewById(R.id.hongbao_list);
        // The ¥6.00 packet was not used, so its detail lists helpers but offers no 交易详情 link
        // (asserted below).
        tap(row(packets, "领取 ¥6.00"));
        HongbaoDetailActivity unused = startNext(received, HongbaoDetailActivity.class);
        ListView helpers = (ListView) unused.findViewById(R.id.hd_list);
        assertTrue(texts(row(helpers, "小李")).contains("2.50"));
        String all = texts(helpers);
        assertTrue(all, all.contains("助力好友") && all.contains("阿强\n2.00") && all.contains("老张\n1.50"));
        assertFalse(texts(unused).contains("交易详情"));

        // The packet list stays alive under the detail screen, so it can be tapped again to open
        // the used packet.
        tap(row(packets, "领取 ¥8.50"));
        HongbaoDetailActivity used = startNext(received, HongbaoDetailActivity.class);
        waitUntil(() -> texts(used).contains("已使用"));
        tapText(used, "交易详情");
        // The transaction link passes the order id as the "id" extra. 6003 is the same order whose
        // number P20196003 shows on the used-list path below.
        assertEquals("6003", waitForNext(used).getStringExtra("id"));

        // Back on the check screen, the 已使用礼金 count opens the same list activity, this time
        // holding only used packets.
        tapText(screen, "已使用礼金");
        HongbaoListActivity usedList = startNext(screen, HongbaoListActivity.class);
        tap(row((ListView) usedList.findViewById(R.id.hongbao_list), "已使用 ¥8.50"));
        TransactionDetailActivity order = startNext(usedList, TransactionDetailActivity.class);
        waitUntil(() -> texts(order).contains("P20196003"));
    }

    @Test
    public void statisticsListOrdersByDayPageByPage() throws Exception {
        login(SHOP);
        DaijinCheckActivity screen = open();
        tapText(screen, "活动流水");
        DaijinStatisticsActivity stats = startNext(screen, DaijinStatisticsActivity.class);
        // Header totals load first. The day list's first page then holds 20 groups, and the
        // end-of-list scroll fetches the remaining 2, for 22.
        waitUntil(() -> texts(stats).contains("2200.00\n22\n50.50"));
        ExpandableListView days = (ExpandableListView) stats.findViewById(R.id.dj_list);
        assertEquals(20, days.getExpandableListAdapter().getGroupCount());
        scrollToEnd(days);
        waitUntil(() -> days.getExpandableListAdapter().getGroupCount() == 22);

        View day = row(days, "累计交易 1 笔");
        assertTrue(texts(day), texts(day).contains("消费金额 100.00 元\n实收金额 78.00 元\n礼金抵用 2.00 元"));
        // Child rows exist only for expanded groups, so the first day is expanded before row()
        // looks for the customer 小明.
        days.expandGroup(0);
        View customer = row(days, "小明");
        assertTrue(texts(customer).contains("78.00 元"));
        tap(customer);
        // A customer row opens TransactionDetailActivity with its order id, here 6001.
        Intent order = waitForNext(stats);
        assertEquals(TransactionDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("6001", order.getStringExtra("id"));
    }

    @Test
    public void historyListsPastCampaigns() {
        login(SHOP);
        DaijinCheckActivity screen = open();
        tapText(screen, "历史记录");
        DaijinListActivity history = startNext(screen, DaijinListActivity.class);
        waitUntil(() -> texts(history).contains("共 1 条记录"));
        tapText(row((ListView) history.findViewById(R.id.daijin_list), "2018.01.01 - 2018.02.01"), "查看详情");
        DaijinOverdueActivity past = startNext(history, DaijinOverdueActivity.class);
        waitUntil(() -> texts(past).contains("已领取礼金\n0"));
        // From a past campaign, 历史记录 finishes the screen instead of opening a new list.
        tapText(past, "历史记录");
        assertTrue(past.isFinishing());

        // The demo store's check screen shows the history count directly rather than a running
        // campaign.
        login(DEMO);
        DaijinCheckActivity demo = start(DaijinCheckActivity.class, null);
        waitUntil(() -> texts(demo).contains("共 1 条记录"));
    }
}
