/*
 * Covers 裂变营销 from the store home tile: the guide, the three state tabs, the three-step
 * create/edit flow, ending and deleting, the poster and the data list. tab() taps a label, checks
 * the ViewPager index and returns the list inside the fragment of that state, so row() can search
 * it by text. pickDate fills the platform date dialog and returns the epoch seconds of local
 * midnight for that day. Saved results are checked against records read through PromoApis, so a
 * test covers both what the screens show and the stored fields.
 */
package com.velritia.panda.promo;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.marketing.fission.FissionCreateActivity;
import com.velritia.panda.module.store.marketing.fission.FissionDataListActivity;
import com.velritia.panda.module.store.marketing.fission.FissionEndedFragment;
import com.velritia.panda.module.store.marketing.fission.FissionOngoingFragment;
import com.velritia.panda.module.store.marketing.fission.FissionWaitingFragment;
import com.velritia.panda.module.store.marketing.fission.FissionFaceValueActivity;
import com.velritia.panda.module.store.marketing.fission.FissionGuideActivity;
import com.velritia.panda.module.store.marketing.fission.FissionListActivity;
import com.velritia.panda.module.store.marketing.fission.FissionPosterActivity;
import com.velritia.panda.module.store.marketing.fission.FissionSpecActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import standin.PromoApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 裂变营销: opened from the home tile, guide, the three tabs, create/edit, end/delete, poster, data. */
public class FissionTest extends PromoTestBase {

    /** The list of one tab (0 未开始, 1 进行中, 2 已结束) after tapping it. */
    static ViewGroup tab(FissionListActivity screen, int index, String label) {
        // Tapping the label moves the pager, and the index check catches a label and index that
        // disagree.
        tapText(screen, label);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.fl_vp);
        assertEquals(index, pager.getCurrentItem());
        // The fragment is matched by type, not by its place in getFragments, so the lookup does
        // not depend on the order the pager attached them.
        Class<?> type = new Class<?>[] {FissionWaitingFragment.class, FissionOngoingFragment.class, FissionEndedFragment.class}[index];
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (ViewGroup) f.getView().findViewById(R.id.fw_rv);
            }
        }
        // Reached when no fragment of the wanted type is attached at all.
        throw new AssertionError("no tab " + label);
    }

    /**
     * month is 1-based here, while DatePicker and Calendar count from 0, hence month - 1 in both
     * places.
     */
    static long pickDate(int year, int month, int day) {
        DatePickerDialog dialog = shown(DatePickerDialog.class);
        dialog.updateDate(year, month - 1, day);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // clear() zeroes the hour, minute, second and millisecond. For example, pickDate(2030, 7,
        // 1) returns the seconds at 00:00 on that day in the default zone, which is the value
        // later compared with the stored starttime.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Confirms the newest ChoiceDialog. The end and delete actions both ask through one before
     * calling the server.
     */
    static void confirmChoice() {
        tap(shown(ChoiceDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theHomeTileOpensTheListOrTheGuide() {
        login(SHOP);
        StoreMainActivity main = start(StoreMainActivity.class, null);
        // SHOP already has activities, so the tile goes straight to the list.
        tap(main, R.id.trading_marketing_fission);
        assertEquals(FissionListActivity.class.getName(), waitForNext(main).getComponent().getClassName());

        login(NEW_SHOP); // no activity at all: the guide, with its "next"
        main = start(StoreMainActivity.class, null);
        tap(main, R.id.trading_marketing_fission);
        FissionGuideActivity guide = startNext(main, FissionGuideActivity.class);
        tapText(guide, "下一步");
        Intent faceValue = waitForNext(guide);
        assertEquals(FissionFaceValueActivity.class.getName(), faceValue.getComponent().getClassName());
        // The guide's next step hands FissionFaceValueActivity a flag telling it the flow was
        // entered from the guide.
        assertTrue(faceValue.getBooleanExtra("enter_fission_list", false));

        login(DEMO); // the demo account only sees the guide
        main = start(StoreMainActivity.class, null);
        tap(main, R.id.trading_marketing_fission);
        Intent demo = waitForNext(main);
        assertEquals(FissionGuideActivity.class.getName(), demo.getComponent().getClassName());
        // The demo's guide intent is started directly so its next button can be checked as hidden.
        assertFalse(start(FissionGuideActivity.class, demo).findViewById(R.id.fg_next).isShown());
    }

    @Test
    public void listsRunningNotStartedAndEndedActivities() {
        login(SHOP);
        FissionListActivity screen = start(FissionListActivity.class, null);
        // The list opens on 进行中, pager index 1, before any tab is tapped.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.fl_vp)).getCurrentItem());
        String running = texts(row(tab(screen, 1, "进行中"), "最高10元"));
        assertTrue(running, running.contains("微信支付满20元获5元优惠券，分享后得10元，消费满40元可用"));
        assertTrue(running, running.contains("2\n1\n100.00\n10.00\n" + format(1546300800L, "yyyy-MM-dd") + " ~ " + format(1893369600L, "yyyy-MM-dd")));
        // Each state shows a different set of actions: running ones can end, not-started ones can
        // be edited or deleted, ended ones only show data or delete.
        assertTrue(running, running.contains("198张\n生成海报\n活动数据\n结束"));
        assertTrue(texts(row(tab(screen, 0, "未开始"), "最高20元")).contains("生成海报\n编辑活动\n删除"));
        assertTrue(texts(row(tab(screen, 2, "已结束"), "最高50元")).contains("活动数据\n删除"));
    }

    @Test
    public void createsAnActivityWhoseTimeIsFree() {
        login(SHOP);
        FissionListActivity list = start(FissionListActivity.class, null);
        tap(list.getTitleBar().getRightText());
        FissionFaceValueActivity faceValue = startNext(list, FissionFaceValueActivity.class);
        ListView values = (ListView) faceValue.findViewById(R.id.ffv_list);
        // Face values arrive from the server, so the wait requires an adapter holding all 3 before
        // clicking.
        waitUntil(() -> values.getAdapter() != null && values.getAdapter().getCount() == 3);
        values.performItemClick(null, 1, 1); // 20
        FissionSpecActivity spec = startNext(faceValue, FissionSpecActivity.class);
        assertTrue(texts(spec).contains("顾客微信支付成功可领取10.0元，分享好友后变为20元。"));
        tapText(spec, "下一步");
        FissionCreateActivity form = startNext(spec, FissionCreateActivity.class);

        // Clears the toasts recorded so far, so the waits below see the ones these saves raise.
        ShadowToast.reset();
        // Save checks run in this order: time chosen, end after start, rules complete, then the
        // server's overlap check. Each step fixes only the input the previous toast named.
        tap(form, R.id.fc_save);
        waitForToast("请选择活动时间");
        tap(form, R.id.fc_start);
        pickDate(2030, 1, 20);
        tap(form, R.id.fc_end);
        pickDate(2030, 1, 10);
        tap(form, R.id.fc_save);
        waitForToast("结束时间需晚于开始时间");
        tap(form, R.id.fc_end);
        pickDate(2030, 1, 25);
        tap(form, R.id.fc_save);
        waitForToast("请填写完整的活动规则");
        type(form, R.id.fc_sum_count, "300");
        type(form, R.id.fc_get_min, "30");
        type(form, R.id.fc_pay_min, "60");
        tap(form, R.id.fc_save);
        waitForToast("该时间段内已有裂变活动，请重新选择活动时间"); // 2030-01-01 ~ 02-01 is taken

        tap(form, R.id.fc_start);
        long start = pickDate(2030, 7, 1);
        tap(form, R.id.fc_end);
        pickDate(2030, 7, 31);
        tap(form, R.id.fc_save);
        waitForToast("活动创建成功");
        // A successful save finishes all three screens of the create flow, not only the form.
        assertTrue(form.isFinishing() && spec.isFinishing() && faceValue.isFinishing());
        // The first record of store 1011 is taken as the new one and checked for the chosen
        // amount, start day and count.
        List<JSONObject> all = PromoApis.fissionsOf(server, 1011);
        JSONObject created = all.get(0);
        assertEquals("20", created.getString("amount"));
        assertEquals(start, created.getLongValue("starttime"));
        assertEquals("300", created.getString("sum_count"));
        // row() fails the test if no such row appears, so this line is the assertion that the new
        // activity is listed as not started.
        row(tab(list, 0, "未开始"), format(start, "yyyy-MM-dd") + " ~ 2030-07-31");
    }

    @Test
    public void editsANotStartedActivity() {
        login(SHOP);
        FissionListActivity list = start(FissionListActivity.class, null);
        tapText(row(tab(list, 0, "未开始"), "最高20元"), "编辑活动");
        FissionFaceValueActivity faceValue = startNext(list, FissionFaceValueActivity.class);
        ListView values = (ListView) faceValue.findViewById(R.id.ffv_list);
        waitUntil(() -> values.getAdapter() != null && values.getAdapter().getCount() == 3);
        values.performItemClick(null, 2, 2); // 50
        FissionSpecActivity spec = startNext(faceValue, FissionSpecActivity.class);
        tapText(spec, "下一步");
        FissionCreateActivity form = startNext(spec, FissionCreateActivity.class);
        String shown = texts(form);
        // The form opens prefilled with the saved dates and numbers, so only pay_min is retyped.
        assertTrue(shown, shown.contains(format(1893456000L, "yyyy-MM-dd") + "\n" + format(1896134400L, "yyyy-MM-dd") + "\n100\n30\n50"));
        type(form, R.id.fc_pay_min, "80");
        tap(form, R.id.fc_save);
        waitForToast("活动修改成功");
        JSONObject saved = PromoApis.fission(server, "8001");
        assertEquals("50", saved.getString("amount"));
        assertEquals("80", saved.getString("pay_min"));
        // The start time was not touched, so the stored value must stay the one the form was
        // prefilled with.
        assertEquals(1893456000L, saved.getLongValue("starttime"));
    }

    @Test
    public void endsTheRunningOneAndDeletesANotStartedOne() {
        login(THIRD_SHOP);
        FissionListActivity list = start(FissionListActivity.class, null);
        tapText(row(tab(list, 1, "进行中"), "最高10元"), "结束");
        confirmChoice();
        row(tab(list, 2, "已结束"), "最高10元");
        // Ending moves the activity to the 已结束 tab, and its stored status becomes 2.
        assertEquals(2, PromoApis.fission(server, "8031").getIntValue("status"));

        tapText(row(tab(list, 0, "未开始"), "最高20元"), "删除");
        confirmChoice();
        // Deleting removes the record, so the lookup returns null. The row leaves the 未开始 list
        // afterwards.
        waitUntil(() -> PromoApis.fission(server, "8032") == null);
        waitUntil(() -> !texts(list).contains("最高20元"));
    }

    @Test
    public void savesItsPoster() {
        login(SHOP);
        FissionListActivity list = start(FissionListActivity.class, null);
        tapText(row(tab(list, 1, "进行中"), "最高10元"), "生成海报");
        FissionPosterActivity poster = startNext(list, FissionPosterActivity.class);
        assertTrue(texts(poster).contains("分享得10元优惠券\n" + format(1546300800L, "yyyy-MM-dd") + " ~ " + format(1893369600L, "yyyy-MM-dd")));
        tapText(poster, "保存到相册");
        waitForToast("活动海报已经保存到相册");
    }

    @Test
    public void listsItsRedPacketsAndTheOrderThatUsedOne() {
        login(SHOP);
        FissionListActivity list = start(FissionListActivity.class, null);
        tapText(row(tab(list, 1, "进行中"), "最高10元"), "活动数据");
        FissionDataListActivity data = startNext(list, FissionDataListActivity.class);
        ListView packets = (ListView) data.findViewById(R.id.fdl_list);
        row(packets, "小红  ¥5.00");
        // The row view itself is passed as the clicked view, along with its position and id. A
        // packet click opens an AlertDialog rather than a new screen.
        packets.performItemClick(row(packets, "小明  ¥10.00"), 0, 0);
        AlertDialog detail = shown(AlertDialog.class);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("红包金额：¥10.00\n领取人：小明") && shown.contains("状态：已使用"));
        // For a used packet, the positive button opens the transaction that used it.
        tap(detail.getButton(DialogInterface.BUTTON_POSITIVE));
        TransactionDetailActivity order = startNext(data, TransactionDetailActivity.class);
        waitUntil(() -> texts(order).contains("小明"));
        assertTrue(texts(order), texts(order).contains("-¥10.0"));

        packets.performItemClick(row(packets, "小红  ¥5.00"), 1, 1);
        // The earlier dialog may still be in Robolectric's shown list, so the wait is for a
        // different instance. shown() returns the newest one that is still showing.
        waitUntil(() -> shown(AlertDialog.class) != detail);
        AlertDialog unused = shown(AlertDialog.class);
        assertTrue(texts(unused.getWindow().getDecorView()).contains("状态：未使用"));
        // An unused packet has no order to open, so its dialog hides the positive button.
        assertFalse(unused.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
    }
}
