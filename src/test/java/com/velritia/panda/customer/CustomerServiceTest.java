/*
 * Checks where the customer module sends a store and what it lets the store do, against server
 * records for store 1001 that each test sets through CustomerApis. Every test logs the main store
 * in, either directly or through applyForTrial. It then moves the service's end time with reset,
 * setPaidUntil or moveEnd, and reads the outcome from the Intent that enter() captures or from
 * labels polled with waitUntil. Each step changes the records first and only then calls enter() or
 * opens a new screen, so every assertion is about a screen that opened after the change.
 */
package com.velritia.panda.customer;

import android.content.Intent;
import android.view.View;

import com.velritia.panda.R;
import com.velritia.panda.module.store.customer.activity.CustomerActivity2;
import com.velritia.panda.module.store.customer.activity.CustomerDetailActivity;
import com.velritia.panda.module.store.customer.activity.CustomerGuideActivity;
import com.velritia.panda.module.store.customer.activity.CustomerOverdueActivity;
import com.velritia.panda.module.store.customer.activity.CustomerTrialOverdueActivity;

import org.junit.Test;

import standin.CustomerApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The service's state: the entry's routing, applying, opening and renewing, trial over and paid over. */
public class CustomerServiceTest extends CustomerTestBase {

    /**
     * A store with no records goes to the guide. Once a trial or a paid period exists, the same
     * entry goes to the statistics screen.
     */
    @Test
    public void entryGoesToGuideThenToStatisticsWhileAPeriodRuns() {
        loginStore("13800000001");
        // reset clears the store's service records, so the first entry sees a store that has never
        // applied.
        CustomerApis.reset(server, STORE);
        assertEquals(CustomerGuideActivity.class.getName(), enter().getComponent().getClassName());

        // applyForTrial logs in and resets again, then taps the guide's start control, so the
        // trial exists before the next entry.
        applyForTrial();
        Intent trial = enter();
        assertEquals(CustomerActivity2.class.getName(), trial.getComponent().getClassName());
        assertEquals(0, trial.getIntExtra("type", -1)); // the traffic tab

        // A paid end 30 days ahead (30 * 86400 seconds, in the same seconds as now()) still routes
        // to the statistics screen.
        CustomerApis.setPaidUntil(server, STORE, now() + 30 * DAY);
        assertEquals(CustomerActivity2.class.getName(), enter().getComponent().getClassName());
    }

    /**
     * Walks the guide's offers in order: the free trial, then formal opening while the trial runs,
     * then renewal once a paid period is set.
     */
    @Test
    public void guideAppliesForTheTrialThenAsksToOpenAndToRenew() {
        CustomerActivity2 statistics = applyForTrial();
        // The statistics screen shows the expiry line, so the trial application went through.
        waitUntil(() -> text(statistics, R.id.customer_expiration_time).startsWith("我的服务将于"));

        CustomerGuideActivity guide = start(CustomerGuideActivity.class, null);
        // With a trial running, the guide's start label changes to the opening offer.
        waitUntil(() -> text(guide, R.id.cg_start).equals("正式开通服务"));
        click(guide, R.id.cg_start_lyt);
        // Opening asks for confirmation in a dialog, and confirm() presses its positive button.
        confirm();
        waitUntil(() -> text(guide, R.id.cg_status).equals("确认开通成功，请等待业务员联系"));
        // Once the request is accepted, the start control is hidden and only the status text
        // remains.
        assertEquals(View.GONE, guide.findViewById(R.id.cg_start_lyt).getVisibility());

        CustomerApis.setPaidUntil(server, STORE, now() + 30 * DAY);
        // A new guide screen, opened after the paid period is set, offers renewal and shows the
        // end time.
        CustomerGuideActivity renew = start(CustomerGuideActivity.class, null);
        waitUntil(() -> text(renew, R.id.cg_start).equals("续费服务"));
        assertTrue(text(renew, R.id.cg_time).startsWith("服务将于 "));
        click(renew, R.id.cg_start_lyt);
        confirm();
        waitUntil(() -> text(renew, R.id.cg_status).equals("已收到您的续费申请，请等待业务员联系"));
    }

    /**
     * Moving the trial's end to one day before now routes the entry to the trial-over page, and
     * the statistics screen refuses with a toast.
     */
    @Test
    public void trialOverLeadsToItsPageAndTheDataIsRefused() {
        applyForTrial();
        CustomerApis.moveEnd(server, STORE, now() - DAY);

        // enter() only returns the Intent; starting it proves that the trial-over page really
        // opens from it.
        CustomerTrialOverdueActivity over = start(CustomerTrialOverdueActivity.class, enter());
        assertEquals(CustomerTrialOverdueActivity.class, over.getClass());
        assertEquals("试用已到期", over.getTitleView().getText().toString());

        start(CustomerActivity2.class, null);
        waitForToast("顾客管理试用已到期，请开通服务");

        // The pay button leads back to the guide, which still offers formal opening because only a
        // trial has run.
        click(over, R.id.cto_pay);
        CustomerGuideActivity guide = startNext(over, CustomerGuideActivity.class);
        waitUntil(() -> text(guide, R.id.cg_start).equals("正式开通服务"));
    }

    /**
     * A paid period that ended a day ago routes to the paid-over page. The detail screen refuses,
     * and the guide offers renewal rather than opening.
     */
    @Test
    public void paidPeriodOverLeadsToItsPageAndTheDataIsRefused() {
        loginStore("13800000001");
        CustomerApis.setPaidUntil(server, STORE, now() - DAY);

        Intent next = enter();
        assertEquals(CustomerOverdueActivity.class.getName(), next.getComponent().getClassName());
        CustomerOverdueActivity over = start(CustomerOverdueActivity.class, next);
        assertEquals("服务已到期", over.getTitleView().getText().toString());

        // fans_id 9001 belongs to store 1001's customers, so the refusal comes from the ended
        // service and not from an unknown customer.
        start(CustomerDetailActivity.class, new Intent().putExtra("fans_id", "9001"));
        waitForToast("顾客管理服务已到期，请续费");

        click(over, R.id.cto_pay);
        CustomerGuideActivity guide = startNext(over, CustomerGuideActivity.class);
        waitUntil(() -> text(guide, R.id.cg_start).equals("续费服务"));
    }
}
