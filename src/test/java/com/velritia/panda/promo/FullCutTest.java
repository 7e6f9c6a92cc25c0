/*
 * Drives the 满即减 screens: FullCutActivity's three-page pager, the add/update form, the paged data
 * list and the poster. It checks both screen texts and records read through PromoApis. pick fills
 * the form's date-and-time dialog and returns the epoch seconds of that local minute. tier fills
 * one threshold row. submitRefused asserts a toast and that the form stayed open. The refusal test
 * walks the form's checks one toast at a time, fixing a single input between submits, so it also
 * pins the order in which the checks run.
 */
package com.velritia.panda.promo;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutAddOrUpdateActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutDataActivity;
import com.velritia.panda.module.store.marketing.fullcut.activity.FullCutPosterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

import standin.PromoApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 满即减: browse by state, create, edit, end, delete, the orders that used one and its poster. */
public class FullCutTest extends PromoTestBase {

    /**
     * Each pager page has its own ListView id: fci_list for running, fcn_list for not started,
     * fce_list for ended.
     */
    static ListView list(FullCutActivity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    /**
     * Joins two minute-precision times with a single space, the shape the list rows use for an
     * activity's period.
     */
    static String period(long start, long end) {
        return format(start, "yyyy-MM-dd HH:mm") + " " + format(end, "yyyy-MM-dd HH:mm");
    }

    /** Picks a date and time in the picker the form opened. */
    static long pick(int year, int month, int day, int hour, int minute) {
        // The dialog holds both a DatePicker and a TimePicker, found by type in its decor view
        // because the form exposes neither.
        AlertDialog dialog = shown(AlertDialog.class);
        ((DatePicker) first(dialog.getWindow().getDecorView(), DatePicker.class)).updateDate(year, month - 1, day);
        TimePicker time = (TimePicker) first(dialog.getWindow().getDecorView(), TimePicker.class);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // clear() zeroes seconds and milliseconds. For example, pick(2099, 6, 1, 10, 0) returns
        // the seconds at 10:00 local time, which the form shows as "2099-06-01 10:00".
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis() / 1000;
    }

    static void tier(FullCutAddOrUpdateActivity form, int row, String cost, String favoured) {
        // Tier rows are children of full_cut_favoured_l, counted from 0. Row 1 exists only after
        // full_cut_favoured_add has been tapped.
        View r = ((ViewGroup) form.findViewById(R.id.full_cut_favoured_l)).getChildAt(row);
        ((EditText) r.findViewById(R.id.fcl_cost)).setText(cost);
        ((EditText) r.findViewById(R.id.fcl_favoured)).setText(favoured);
    }

    /**
     * The reset makes the wait match only the toast of this submit. A form that is not finishing
     * proves the submit was refused.
     */
    static void submitRefused(FullCutAddOrUpdateActivity form, String toast) {
        ShadowToast.reset();
        tap(form, R.id.full_cut_submit);
        waitForToast(toast);
        assertFalse(form.isFinishing());
    }

    @Test
    public void browsesRunningNotStartedAndEndedActivities() {
        login(SHOP);
        FullCutActivity screen = start(FullCutActivity.class, null);
        // The screen opens on the running page, pager index 1, while 待执行 is index 0.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.fc_vp)).getCurrentItem());
        String running = texts(row(list(screen, R.id.fci_list), "开业满减"));
        assertTrue(running, running.contains(period(1546300800L, 4039372800L)));
        assertTrue(running, running.contains("单笔消费满 100.00 元，立减 10.00 元\n单笔消费满 200.00 元，立减 25.00 元"));
        assertTrue(running, running.contains("22\n¥2200.00\n¥220.00"));

        tapText(screen, "待执行");
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.fc_vp)).getCurrentItem());
        String waiting = texts(row(list(screen, R.id.fcn_list), "周末满减"));
        assertTrue(waiting, waiting.contains(period(4070908800L, 4073587200L)) && waiting.contains("编辑\n删除"));

        tapText(screen, "已结束");
        assertTrue(texts(row(list(screen, R.id.fce_list), "春节满减")).contains("活动数据\n删除"));
    }

    @Test
    public void createsAnActivityThatIsListedWithTheTimesPicked() {
        login(SHOP);
        FullCutActivity screen = start(FullCutActivity.class, null);
        // The title bar's right text opens an empty form for a new activity.
        tap(screen.getTitleBar().getRightText());
        FullCutAddOrUpdateActivity form = startNext(screen, FullCutAddOrUpdateActivity.class);
        type(form, R.id.full_cut_name, "夏日满减");
        tap(form, R.id.full_cut_start_time_lyt);
        long start = pick(2099, 6, 1, 10, 0);
        tap(form, R.id.full_cut_end_time_lyt);
        long end = pick(2099, 6, 30, 22, 30);
        assertEquals("2099-06-01 10:00", ((android.widget.TextView) form.findViewById(R.id.full_cut_start_time)).getText().toString());
        tier(form, 0, "100", "15");
        // Adds a second tier row before filling it, because tier() only reaches rows that already
        // exist.
        tap(form, R.id.full_cut_favoured_add);
        tier(form, 1, "200", "40");
        tap(form, R.id.full_cut_submit);
        waitForToast("添加成功");

        // A future start time places the new activity on the not-started page, shown with the
        // times picked above.
        String row = texts(row(list(screen, R.id.fcn_list), "夏日满减"));
        assertTrue(row, row.contains(period(start, end)));
        assertTrue(row, row.contains("单笔消费满 100.00 元，立减 15.00 元\n单笔消费满 200.00 元，立减 40.00 元"));
    }

    @Test
    public void editShowsTheSavedTimesAndKeepsThem() {
        login(SHOP);
        FullCutActivity screen = start(FullCutActivity.class, null);
        tapText(screen, "待执行");
        tapText(row(list(screen, R.id.fcn_list), "清明满减"), "编辑");
        FullCutAddOrUpdateActivity form = startNext(screen, FullCutAddOrUpdateActivity.class);
        String shown = texts(form.getWindow().getDecorView());
        assertTrue(shown, shown.contains(format(4076006400L, "yyyy-MM-dd HH:mm")) && shown.contains(format(4078684800L, "yyyy-MM-dd HH:mm")));
        // Tier rows fill in after the form opens, so the wait holds until both saved tiers are
        // present.
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.full_cut_favoured_l)).getChildCount() == 2);
        assertTrue(texts(form.getWindow().getDecorView()).contains("30.00\n3.00\n90.00\n12.00"));

        type(form, R.id.full_cut_name, "清明节满减");
        tap(form, R.id.full_cut_submit);
        waitForToast("修改成功");
        JSONObject saved = PromoApis.fullCut(server, 7014);
        assertEquals("清明节满减", saved.getString("name"));
        // Only the name was changed, so both stored times must equal the saved ones the form was
        // opened with.
        assertEquals(4076006400L, saved.getLongValue("starttime"));
        assertEquals(4078684800L, saved.getLongValue("endtime"));
    }

    @Test
    public void theFormRefusesEachBadInput() {
        login(SHOP);
        FullCutAddOrUpdateActivity form = start(FullCutAddOrUpdateActivity.class, null);
        submitRefused(form, "名称不能为空");
        // A name of spaces only is refused with the same message as an empty one.
        type(form, R.id.full_cut_name, "   ");
        submitRefused(form, "名称不能为空");
        type(form, R.id.full_cut_name, "国庆满减");
        submitRefused(form, "请选择开始时间");
        tap(form, R.id.full_cut_start_time_lyt);
        pick(2099, 10, 1, 0, 0);
        submitRefused(form, "请选择结束时间");
        tap(form, R.id.full_cut_end_time_lyt);
        // An end before the start passes the 请选择结束时间 check but fails the order check that follows.
        pick(2099, 9, 30, 0, 0);
        submitRefused(form, "开始时间要小于结束时间");
        tap(form, R.id.full_cut_end_time_lyt);
        pick(2099, 10, 7, 23, 0);
        submitRefused(form, "请填写消费金额");
        tier(form, 0, "100", "");
        submitRefused(form, "请填写优惠金额");
        tier(form, 0, "0", "5");
        submitRefused(form, "消费金额必须大于0");
        tier(form, 0, "100", "0");
        submitRefused(form, "优惠金额必须大于0");
        tier(form, 0, "10", "20");
        submitRefused(form, "消费金额要大于优惠金额");
        tier(form, 0, "12.345", "1.5");
        // The whole input is dropped rather than cut to 12.34, so the cost field is empty.
        assertEquals("", ((EditText) form.findViewById(R.id.fcl_cost)).getText().toString()); // two decimals at most
        tier(form, 0, "100", "10");
        tap(form, R.id.full_cut_favoured_add);
        tier(form, 1, "100", "20");
        // Two rows with the same cost are refused even though each row is valid on its own.
        submitRefused(form, "消费金额不能重复");
        tier(form, 1, "200", "10");
        submitRefused(form, "优惠金额不能重复");

        tier(form, 1, "200", "30"); // a valid form whose time overlaps 周末满减 (2099-01-01 ~ 2099-02-01)
        tap(form, R.id.full_cut_start_time_lyt);
        pick(2099, 1, 15, 0, 0);
        // The overlap is found only after every local check passes, and the toast names the
        // activity that holds the period.
        submitRefused(form, "该时间段内已有满减活动「周末满减」");
    }

    @Test
    public void theDemoAccountMayNotCreateOrDelete() {
        login(DEMO);
        FullCutAddOrUpdateActivity form = start(FullCutAddOrUpdateActivity.class, null);
        // An empty form is refused with the demo message rather than 名称不能为空, so the account check
        // comes before the field checks.
        submitRefused(form, "对不起，体验账号不支持添加或编辑活动");

        FullCutActivity screen = start(FullCutActivity.class, null);
        tapText(screen, "已结束");
        ShadowToast.reset();
        tapText(row(list(screen, R.id.fce_list), "体验满减"), "删除");
        waitForToast("对不起，体验账号不支持删除活动");
        // A refused delete leaves the record on the server.
        assertTrue(PromoApis.fullCut(server, 7051) != null);
    }

    @Test
    public void endsTheRunningOneAndDeletesANotStartedOne() {
        login(THIRD_SHOP);
        FullCutActivity screen = start(FullCutActivity.class, null);
        tapText(row(list(screen, R.id.fci_list), "限时满减"), "结束");
        // confirm() returns the alert's texts, which must be the end prompt, before its positive
        // button is pressed.
        assertTrue(confirm().contains("确认结束？"));
        waitForToast("活动已结束");
        tapText(screen, "已结束");
        row(list(screen, R.id.fce_list), "限时满减");
        // The ended activity leaves the running page, which holds no rows afterwards.
        waitUntil(() -> list(screen, R.id.fci_list).getAdapter().getCount() == 0);
        assertEquals(2, PromoApis.fullCut(server, 7031).getIntValue("status"));

        tapText(screen, "待执行");
        tapText(row(list(screen, R.id.fcn_list), "待删满减"), "删除");
        assertTrue(confirm().contains("确认删除？"));
        waitForToast("删除成功");
        assertNull(PromoApis.fullCut(server, 7033));
        waitUntil(() -> !texts(screen.findViewById(R.id.fcn_list)).contains("待删满减"));
    }

    @Test
    public void listsTheOrdersThatUsedItPageByPage() throws Exception {
        login(SHOP);
        FullCutActivity screen = start(FullCutActivity.class, null);
        tapText(row(list(screen, R.id.fci_list), "开业满减"), "活动数据");
        FullCutDataActivity data = startNext(screen, FullCutDataActivity.class);
        waitUntil(() -> texts(data).contains("共 22 条数据"));
        ListView orders = (ListView) data.findViewById(R.id.fcd_list);
        assertEquals(20, orders.getAdapter().getCount());
        // Same steps as DaijinTest.scrollToEnd: lay the list out, then tell its private scroll
        // listener the list came to rest so it loads the next page.
        rows(orders);
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(orders)).onScrollStateChanged(orders, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // When a ListView has footers, its adapter count includes them. The next line then
        // requires no footer, so exactly 22 order rows are shown.
        waitUntil(() -> orders.getAdapter().getCount() == 22 + orders.getFooterViewsCount());
        assertEquals(0, orders.getFooterViewsCount());

        View first = row(orders, "小明");
        assertTrue(texts(first).contains("消费 78.00 元\n减免 10.00 元"));
        tap(first);
        TransactionDetailActivity detail = startNext(data, TransactionDetailActivity.class);
        // The order row passes its id as the "id" extra to TransactionDetailActivity.
        assertEquals("6001", detail.getIntent().getStringExtra("id"));
        waitUntil(() -> texts(detail).contains("小明"));
    }

    @Test
    public void savesItsPosterToTheGallery() {
        login(SHOP);
        FullCutActivity screen = start(FullCutActivity.class, null);
        tapText(row(list(screen, R.id.fci_list), "开业满减"), "生成海报");
        FullCutPosterActivity poster = startNext(screen, FullCutPosterActivity.class);
        String shown = texts(poster);
        // The poster uses second-precision times joined by "~", unlike the list rows.
        assertTrue(shown, shown.contains("开业满减\n" + format(1546300800L, "yyyy-MM-dd HH:mm:ss") + " ~ " + format(4039372800L, "yyyy-MM-dd HH:mm:ss")));
        assertTrue(shown, shown.contains("单笔消费满 100.00 元，立减 10.00 元"));
        tapText(poster, "保存到相册");
        waitForToast("活动海报已经保存到相册");
        // Saving writes haibao.jpg into the public Pictures directory, and the file must not be
        // empty.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "haibao.jpg").length() > 0);
    }
}
