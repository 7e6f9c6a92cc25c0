/*
 * Robolectric tests of the customer detail screen for customers 9001, 9006 and 9007. detail()
 * opens the screen by fans_id and waits until the body is shown. The tests cover the call intent,
 * the purchase records list, and the habits report, which on a trial only shows a dialog and once
 * paid opens the report screen. They also cover editing, where the result is fed back through
 * receiveResult with code 241, and the demo account's refusal to edit.
 */
package com.velritia.panda.customer;

import android.content.Intent;
import android.view.View;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.Customer;
import com.velritia.panda.dao.entity.store.CustomerRecord;
import com.velritia.panda.module.store.customer.HabitsDialog;
import com.velritia.panda.module.store.customer.activity.CustomerDetailActivity;
import com.velritia.panda.module.store.customer.activity.CustomerEditActivity;
import com.velritia.panda.module.store.customer.activity.CustomerHabitsActivity;
import com.velritia.panda.module.store.customer.activity.CustomerRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.view.ViewGroup;

import standin.CustomerApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer's detail, call, purchase records, consumption habits and editing. */
public class CustomerDetailTest extends CustomerTestBase {

    /**
     * The body becomes visible only once the customer data has loaded, so callers can read the
     * text fields right after this returns.
     */
    static CustomerDetailActivity detail(String fansId) {
        CustomerDetailActivity screen = start(CustomerDetailActivity.class, new Intent().putExtra("fans_id", fansId));
        waitUntil(() -> screen.findViewById(R.id.cd_body).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void detailCallsTheCustomerAndListsTheirPurchases() {
        applyForTrial();
        CustomerDetailActivity screen = detail("9001");
        assertEquals("小明", text(screen, R.id.cd_name));
        assertEquals("13912345678", text(screen, R.id.cd_phone));
        // Two visits adding up to 70.00 matches the two record amounts checked below, 58 + 12.
        assertEquals("到店 2 次,累计消费 70.00 元", text(screen, R.id.cd_shop));

        click(screen, R.id.cd_call);
        Intent call = waitForNext(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getData().toString());

        click(screen, R.id.cd_shop_lyt);
        CustomerRecordActivity records = startNext(screen, CustomerRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.cr_list);
        waitUntil(() -> rows(list).getCount() == 2);
        // The list is expected newest first, so the 58 record is at index 0 and the 12 record at
        // index 1.
        assertEquals(58f, ((CustomerRecord) rows(list).getItem(0)).getTotal_amount(), 0.001); // newest first
        assertEquals(12f, ((CustomerRecord) rows(list).getItem(1)).getTotal_amount(), 0.001);
    }

    @Test
    public void habitsReportNeedsAPaidPeriod() {
        applyForTrial();
        // On a trial, tapping habits shows HabitsDialog instead of opening the report; closing it
        // must not start any activity.
        CustomerDetailActivity trial = detail("9001");
        click(trial, R.id.cd_habit);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HabitsDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.habit_known).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(trial).getNextStartedActivity());

        // Moves the store's paid period 30 days past now, and a freshly opened detail screen then
        // reads that state.
        CustomerApis.setPaidUntil(server, STORE, now() + 30 * DAY);
        CustomerDetailActivity paid = detail("9001");
        click(paid, R.id.cd_habit);
        CustomerHabitsActivity habits = startNext(paid, CustomerHabitsActivity.class);
        assertEquals("小明 的消费习惯报告", text(habits, R.id.ch_name));
        // Waited for because the report data arrives after the screen opens; the all-stores
        // average is read only after the shop average has appeared.
        waitUntil(() -> text(habits, R.id.ch_shop).equals("35.00 元/单"));
        assertEquals("42.38 元/单", text(habits, R.id.ch_all));
        // The category rows sit in the first child of the FrameLayout; a single WeChat row at
        // 100.00% means every order in the report used that payment type.
        ViewGroup categories = (ViewGroup) ((FrameLayout) habits.findViewById(R.id.ch_layout)).getChildAt(0);
        assertEquals(1, categories.getChildCount());
        assertEquals("微信支付", text(categories.getChildAt(0), R.id.ch_name));
        assertEquals("100.00%", text(categories.getChildAt(0), R.id.ch_percent));
    }

    @Test
    public void editSavesAvatarNameSexAndPhoneAndRefusesABadPhone() {
        paidStore();
        CustomerDetailActivity screen = detail("9007");
        screen.getTitleBar().getRightText().performClick();
        Intent request = waitForNext(screen);
        CustomerEditActivity edit = start(CustomerEditActivity.class, request);

        type(edit, R.id.ce_name2, "王小芳");
        // A 5-digit phone is used to trigger the format error toast before anything is saved.
        type(edit, R.id.ce_phone, "12345");
        edit.findViewById(R.id.ce_female).performClick();
        click(edit, R.id.ce_save);
        waitForToast("手机号码格式不正确");

        type(edit, R.id.ce_phone, "13700001234");
        pickAndCrop(edit, R.id.ce_avatar);
        click(edit, R.id.ce_save);
        waitForToast("顾客信息已保存");
        // Result code 241 is what the detail screen is handed next, so it can tell that a save
        // happened.
        assertEquals(241, shadowOf(edit).getResultCode());

        // Passes the edit screen's result back to the detail screen by hand, which makes it reload
        // and show the new name, nickname and phone.
        shadowOf(screen).receiveResult(request, 241, null);
        waitUntil(() -> text(screen, R.id.cd_name).equals("王小芳"));
        assertEquals("昵称：小芳", text(screen, R.id.cd_nick));
        assertEquals("13700001234", text(screen, R.id.cd_phone));
        screen.getTitleBar().getRightText().performClick();
        Customer saved = (Customer) waitForNext(screen).getSerializableExtra("customer");
        // Sex 2 is what the female button stores; the next test shows that an untouched choice
        // stays 0.
        assertEquals(2, saved.getSex());
        // The picked and cropped avatar is expected to come back as a server image URL, which is
        // why the org value must contain /img/.
        assertTrue(saved.getOrg(), saved.getOrg().contains("/img/"));
    }

    @Test
    public void editLeavesAnUnknownSexUnknown() {
        paidStore();
        CustomerDetailActivity screen = detail("9007");
        screen.getTitleBar().getRightText().performClick();
        Intent request = waitForNext(screen);
        CustomerEditActivity edit = start(CustomerEditActivity.class, request);
        type(edit, R.id.ce_phone, "13700001234");
        click(edit, R.id.ce_save);
        waitForToast("顾客信息已保存");

        shadowOf(screen).receiveResult(request, 241, null);
        waitUntil(() -> text(screen, R.id.cd_phone).equals("13700001234"));
        screen.getTitleBar().getRightText().performClick();
        assertEquals(0, ((Customer) waitForNext(screen).getSerializableExtra("customer")).getSex());
    }

    @Test
    public void demoAccountCannotEditACustomer() {
        // Logs in as the demo account and marks its store 1005 as paid, so that the refusal comes
        // from the account kind and not from the trial.
        loginStore("18811111111");
        CustomerApis.setPaidUntil(server, 1005, now() + 30 * DAY);
        CustomerDetailActivity screen = detail("9006");
        screen.getTitleBar().getRightText().performClick();
        waitForToast("对不起，体验账号不支持编辑顾客");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
