/*
 * Drives the VIP-card screens of a signed-in store against the test server. Each test signs a
 * store in with loginStore, starts a screen, taps views and dialog buttons, then waits for toasts,
 * texts or the next started Intent. Screens are chained by hand: an Intent caught from one
 * activity is started as the next activity, and results are handed back with receiveResult. The
 * store that is signed in decides which path the card tile takes: the dashboard, a closed-service
 * dialog, the guide, or a refusal for the demo account.
 */
package com.velritia.panda.vipcard;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardBuyActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardConsumeRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardDetailActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardGuideActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardModifyActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardOpenRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardQRCodeActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardRechargeRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardTermsActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardUserRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP cards: open the feature from the home tile, the guide and first card, the dashboard,
 * create/modify a card (terms, validation), card detail with stop/resume/delete.
 */
public class VipCardCardsTest extends VipCardTestBase {

    /**
     * Builds a card that carries only its id. The screens given this card load the rest
     * themselves, which is why the tests wait for text before asserting.
     */
    private static VipCardInfo card(String id) {
        VipCardInfo c = new VipCardInfo();
        c.setId(id);
        return c;
    }

    @Test
    public void homeTileOpensTheDashboardOfAStoreWithCards() {
        // This store already has cards, so the tile starts the dashboard directly and not the
        // guide.
        loginStore("13800000001");
        StoreMainActivity main = start(StoreMainActivity.class, null);
        tap(main, R.id.trading_marketing_vipcard);
        assertEquals(VipCardActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void closedServiceOffersToCallTheStaff() {
        // This store's card service is closed. The tile shows a confirm dialog instead of a
        // screen, and confirming it starts a dial Intent for the staff number rather than placing
        // a call.
        loginStore("13800000003");
        StoreMainActivity main = start(StoreMainActivity.class, null);
        tap(main, R.id.trading_marketing_vipcard);
        assertTrue(dialogTitle(dialog()).contains("您的会员卡服务尚未开通，请联系工作人员开通"));
        assertEquals("联系工作人员", confirmDialog());
        Intent call = waitForNext(main);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    /** A new store: the tile leads to the guide, its first card to the dashboard with the 10 free cards. */
    @Test
    public void guideCreatesTheFirstCardAndTheDashboardShowsTheGift() {
        // A store without cards: the tile starts the guide, and the result from the created card
        // leads on to the dashboard.
        loginStore("13800000010");
        StoreMainActivity main = start(StoreMainActivity.class, null);
        tap(main, R.id.trading_marketing_vipcard);
        VipCardGuideActivity guide = startNext(main, VipCardGuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vcg_vp)).setCurrentItem(3);
        // Create is tapped only after the pager has been moved to its page at index 3.
        tap(guide, R.id.vcg_create);
        Intent modifyIntent = waitForNext(guide);
        VipCardModifyActivity modify = start(VipCardModifyActivity.class, modifyIntent);
        // The service terms prompt opens together with the form and is confirmed before any
        // typing.
        assertEquals("同意条款并创建会员卡", confirmPrompt());
        type(modify, R.id.vca_name, "新客卡");
        type(modify, R.id.vca_amount, "300");
        type(modify, R.id.vca_discount, "9.2");
        tap(modify, R.id.vca_submit);
        waitForToast("恭喜您成功设置会员卡");
        // The form finishes with result code 241. Handing that same code back to the guide is what
        // makes the guide start the dashboard.
        assertEquals(241, shadowOf(modify).getResultCode());
        shadowOf(guide).receiveResult(modifyIntent, 241, null);
        VipCardActivity dashboard = startNext(guide, VipCardActivity.class);
        waitForText(dashboard, "新客卡");
        assertTrue(texts(dashboard).contains("剩余会员卡：10张"));
        // The gift prompt names the same 10 free cards that the remaining-card line shows.
        assertTrue(dialogTitle(shown(com.velritia.panda.module.store.marketing.vipcard.VipCardPromptDialog.class)).contains("赠送您会员卡10张"));
    }

    @Test
    public void demoAccountIsRefusedACard() {
        // A demo account: its tap on create is refused with a toast and no screen starts.
        loginStore("18811111111");
        StoreMainActivity main = start(StoreMainActivity.class, null);
        tap(main, R.id.trading_marketing_vipcard);
        VipCardGuideActivity guide = startNext(main, VipCardGuideActivity.class);
        // Waits until create is enabled, because a tap on a disabled button does nothing and the
        // toast would never show.
        waitUntil(() -> guide.findViewById(R.id.vcg_create).isEnabled());
        tap(guide, R.id.vcg_create);
        waitForToast("体验账号不支持创建会员卡！");
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void dashboardShowsTotalsCardsAndEachLink() {
        loginStore("13800000001");
        VipCardActivity dashboard = start(VipCardActivity.class, null);
        // A card name appearing is taken as the sign that the list and the totals have loaded.
        waitForText(dashboard, "金卡");
        String shown = texts(dashboard);
        // The shown text is the assertion message, so a failure prints every visible text.
        assertTrue(shown, shown.contains("100.00") && shown.contains("132.00") && cardNames(dashboard).contains("银卡"));
        // Pulls the count out of the remaining-card line. The whole text is replaced by the digits
        // group, so a text holding 剩余会员卡：10张 reduces to "10".
        int remain = Integer.parseInt(shown.replaceAll("(?s).*剩余会员卡：(\\d+)张.*", "$1"));
        // The low-stock warning must show exactly when the remainder is 10 or fewer: 10 expects
        // the warning and 11 does not.
        assertEquals(remain <= 10, shown.contains("会员卡余量不足，请及时购买"));
        // 金卡 8.5 折: digits 8 and .5
        ImageView d1 = findRow(dashboard, "金卡").findViewById(R.id.vc_discount_1);
        ImageView d2 = findRow(dashboard, "金卡").findViewById(R.id.vc_discount_2);
        // Each digit is an image, so the check compares the resource id each drawable was created
        // from, not any text.
        assertEquals(R.drawable.num_8, shadowOf(d1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.num_point_5, shadowOf(d2.getDrawable()).getCreatedFromResId());

        // Each row pairs a dashboard view id with the activity its tap must start. Each tap is
        // checked against the next Intent it produced.
        Object[][] links = {
                {R.id.vc_count, VipCardOpenRecordActivity.class}, {R.id.vc_open, VipCardQRCodeActivity.class},
                {R.id.vc_buy, VipCardBuyActivity.class}, {R.id.vc_recharge_lyt, VipCardRechargeRecordActivity.class},
                {R.id.vc_consume_lyt, VipCardConsumeRecordActivity.class}, {R.id.vc_terms, VipCardTermsActivity.class},
                {R.id.vc_add, VipCardModifyActivity.class}};
        for (Object[] link : links) {
            tap(dashboard, (Integer) link[0]);
            Intent next = waitForNext(dashboard);
            assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            // Two links carry extras: the QR screen gets 8.5 as its lowest discount, the same
            // value shown on 金卡, and the buy screen gets 0.5 as its price.
            if (link[1] == VipCardQRCodeActivity.class) {
                assertEquals(8.5f, next.getFloatExtra("lowest_discount", 0), 0.001);
            } else if (link[1] == VipCardBuyActivity.class) {
                assertEquals(0.5f, next.getFloatExtra("price", 0), 0.001);
            }
        }
        // Tapping a card's name opens its detail with the whole card, and the id checked is the
        // fixture id 301 of 金卡.
        tapText(dashboard, "金卡");
        Intent detail = waitForNext(dashboard);
        assertEquals(VipCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", ((VipCardInfo) detail.getSerializableExtra("vip_card")).getId());
    }

    /**
     * Finds the row whose name view reads exactly the given name. Only rows currently laid out as
     * children are searched, so a row not laid out is not found and the test fails naming it.
     */
    private static View findRow(VipCardActivity dashboard, String name) {
        android.widget.ListView list = (android.widget.ListView) dashboard.findViewById(R.id.vc_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View n = row.findViewById(R.id.vc_card_name);
            if (n instanceof android.widget.TextView && name.equals(((android.widget.TextView) n).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void createdCardAndModifiedCardAreSaved() {
        loginStore("13800000001");
        // With no Intent the form creates a new card; with a "vip_card" extra it edits that card.
        VipCardModifyActivity create = start(VipCardModifyActivity.class, null);
        confirmPrompt(); // the service terms, once
        type(create, R.id.vca_name, "周末卡");
        type(create, R.id.vca_amount, "800");
        type(create, R.id.vca_discount, "8.8");
        ((CheckBox) create.findViewById(R.id.vca_new_switch)).setChecked(true);
        // Turning on the new-card gift switch makes its amount field required, so 88 is typed
        // right after it.
        type(create, R.id.vca_new_amount, "88");
        tap(create, R.id.vca_submit);
        waitForToast("恭喜您成功设置会员卡");
        // A successfully saved new card finishes the form.
        assertTrue(create.isFinishing());

        // Gets the card the way the app passes it on, through the detail screen's edit link, so
        // the form receives the loaded card and not just an id.
        Intent edit = new Intent().putExtra("vip_card", detailOf("302"));
        VipCardModifyActivity modify = start(VipCardModifyActivity.class, edit);
        assertEquals("200", ((android.widget.TextView) modify.findViewById(R.id.vca_amount)).getText().toString());
        // The discount of an existing card is disabled in the form, so only the amount is changed,
        // from 200 to 300.
        assertFalse(modify.findViewById(R.id.vca_discount).isEnabled());
        type(modify, R.id.vca_amount, "300");
        tap(modify, R.id.vca_submit);
        waitForToast("恭喜您成功设置会员卡");

        // Reopening the detail and the dashboard shows that both saves took effect: the amount now
        // reads 300 元 and the new card is in the list.
        VipCardDetailActivity detail = start(VipCardDetailActivity.class, new Intent().putExtra("vip_card", card("302")));
        waitForText(detail, "300 元");
        VipCardActivity dashboard = start(VipCardActivity.class, null);
        waitUntil(() -> cardNames(dashboard).contains("周末卡"));
    }

    /** The names of the cards in the dashboard's list. */
    private static java.util.List<String> cardNames(VipCardActivity dashboard) {
        android.widget.ListAdapter adapter = ((android.widget.ListView) dashboard.findViewById(R.id.vc_list)).getAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        // A null adapter yields an empty list, so waitUntil simply polls again until the list is
        // filled. Items that are not cards are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof VipCardInfo) {
                names.add(((VipCardInfo) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    private static VipCardInfo detailOf(String id) {
        VipCardDetailActivity detail = start(VipCardDetailActivity.class, new Intent().putExtra("vip_card", card(id)));
        // Waits for the name view to have text so that the edit Intent carries the loaded card.
        waitUntil(() -> ((android.widget.TextView) detail.findViewById(R.id.vcd_card_name)).length() > 0); // loaded
        tapText(detail, "编辑");
        return (VipCardInfo) waitForNext(detail).getSerializableExtra("vip_card");
    }

    /** Each rule of the card form refuses its bad input; the server's refusal is shown too. */
    @Test
    public void cardFormRefusesBadInput() {
        loginStore("13800000001");
        // Turns off the card-add warning, so this form is filled in without the terms prompt that
        // the create test confirms.
        com.velritia.panda.common.tools.SharedPrefs.putBoolean2("show_card_add_warning", false);
        VipCardModifyActivity form = start(VipCardModifyActivity.class, null);
        // The field's input limits reject 10001 outright and leave it empty; the discount field
        // likewise rejects 8.55, which has two decimals.
        type(form, R.id.vca_amount, "10001"); // over the limit: the field refuses it
        assertEquals("", ((android.widget.TextView) form.findViewById(R.id.vca_amount)).getText().toString());
        type(form, R.id.vca_discount, "8.55");
        assertEquals("", ((android.widget.TextView) form.findViewById(R.id.vca_discount)).getText().toString());
        // Each row holds name, amount, discount and the expected toast. The rows follow the order
        // of the checks, and each row fixes the fault of the row before so that only the next rule
        // fails. For example, name 卡 with amount 0 passes the name checks and stops on the zero
        // amount.
        String[][] cases = {
                {"", "", "", "会员卡名称不能为空"}, {"  ", "", "", "会员卡名称不能只用空格"},
                {"卡", "", "", "开卡所需储值金额不能为空"}, {"卡", "0", "", "开卡所需储值金额必须大于0元"},
                {"卡", "100", "", "折扣不能为空"}, {"卡", "100", "0", "折扣必须大于0折"}};
        for (String[] c : cases) {
            type(form, R.id.vca_name, c[0]);
            type(form, R.id.vca_amount, c[1]);
            type(form, R.id.vca_discount, c[2]);
            tap(form, R.id.vca_submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A valid discount of 9 lets submit get past the required fields to the optional amounts.
        type(form, R.id.vca_discount, "9");
        // Each row holds a switch, the field that switch makes required, and the label used in its
        // toasts. The pay switch is listed twice because it turns on two fields.
        Object[][] optional = {
                {R.id.vca_new_switch, R.id.vca_new_amount, "开卡送金额"}, {R.id.vca_pay_switch, R.id.vca_pay_amount, "充值金额"},
                {R.id.vca_pay_switch, R.id.vca_pay_giving_amount, "充值送金额"}, {R.id.vca_min_switch, R.id.vca_min_amount, "起充金额"}};
        // For each field, an empty value gives the label plus 不能为空 and 0 gives the label plus
        // 必须大于0元. The value 50 is then left in place so that only the next row's field fails.
        for (Object[] o : optional) {
            ((CheckBox) form.findViewById((Integer) o[0])).setChecked(true);
            type(form, (Integer) o[1], "");
            tap(form, R.id.vca_submit);
            assertEquals(o[2] + "不能为空", ShadowToast.getTextOfLatestToast());
            type(form, (Integer) o[1], "0");
            tap(form, R.id.vca_submit);
            assertEquals(o[2] + "必须大于0元", ShadowToast.getTextOfLatestToast());
            type(form, (Integer) o[1], "50");
        }
        // With every field valid, the name 金卡 already exists, so the server refuses it and the
        // form stays open.
        type(form, R.id.vca_name, "金卡");
        tap(form, R.id.vca_submit);
        waitForToast("会员卡名称已存在");
        assertFalse(form.isFinishing());
    }

    @Test
    public void cardDetailStopsResumesAndDeletes() {
        loginStore("13800000001");
        // Card 301 has members. The operate button stops the card and then resumes it, each time
        // after a confirm dialog, and its members link opens the member list.
        VipCardDetailActivity detail = start(VipCardDetailActivity.class, new Intent().putExtra("vip_card", card("301")));
        // The member count 2 位 is waited for as the sign that the detail has loaded.
        waitForText(detail, "2 位");
        tap(detail, R.id.vcd_operate);
        assertEquals("停止开通会员卡", confirmDialog());
        waitForToast("已停止开通该会员卡");
        assertTrue(texts(detail).contains("恢复开通会员卡"));
        tap(detail, R.id.vcd_operate);
        assertEquals("恢复开通会员卡", confirmDialog());
        waitForToast("已恢复开通该会员卡");
        tap(detail, R.id.vcd_vips);
        assertEquals(VipCardUserRecordActivity.class.getName(), nextScreen(detail));

        // Card 303 has no members, so its members link is invisible and the operate button deletes
        // the card instead. A successful delete finishes the screen.
        VipCardDetailActivity empty = start(VipCardDetailActivity.class, new Intent().putExtra("vip_card", card("303")));
        waitForText(empty, "删除会员卡");
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.vcd_vips).getVisibility());
        tap(empty, R.id.vcd_operate);
        assertEquals("删除会员卡", confirmDialog());
        waitForToast("删除成功");
        assertTrue(empty.isFinishing());
    }
}
