/*
 * Checks the member-side VIP-card screens against the test server, with the same store signed in
 * before every test. Members are passed to screens as VipCardOrder extras that hold only a binding
 * id, and cards as VipCardInfo extras. Navigation is followed by catching the next Intent,
 * starting it as its own activity, and waiting for text, toasts or dialogs.
 */
package com.velritia.panda.vipcard;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.dao.entity.store.VipCardOrder;
import com.velritia.panda.module.store.marketing.vipcard.VipCardConsumeDetailActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardConsumeRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardListActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardOpenRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardQRCodeActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardRechargeDetailActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardRechargeRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardTermsActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardUserDetailActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardUserRecordActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP cards: members and card-opening records with the phone search, the member detail and
 * changing a member's card, and the screens opened from them (QR code, terms, recharge/consume records and details).
 */
public class VipCardMembersTest extends VipCardTestBase {

    /**
     * Runs before every test, so each screen starts with the same store's data.
     */
    @Before
    public void loginMain() {
        loginStore("13800000001");
    }

    /**
     * Builds a member order carrying only its binding id, which is all the detail screen is given.
     */
    private static VipCardOrder member(String bangdingId) {
        VipCardOrder order = new VipCardOrder();
        order.setBangding_id(bangdingId);
        return order;
    }

    @Test
    public void membersOfACardAndSearchByPhone() {
        VipCardInfo gold = new VipCardInfo();
        gold.setId("301");
        // The list is limited to card 301: its members ending 0001 and 0002 show, and the one
        // ending 0003 does not.
        VipCardUserRecordActivity members = start(VipCardUserRecordActivity.class, new Intent().putExtra("vip_card_info", gold));
        waitForText(members, "13912340001");
        String shown = texts(members);
        assertTrue(shown, shown.contains("全部会员") && shown.contains("13912340002") && !shown.contains("13912340003"));
        // The search bar starts the open-record screen as a separate search screen.
        tap(members, R.id.sb);
        VipCardOpenRecordActivity search = startNext(members, VipCardOpenRecordActivity.class);
        type(search, R.id.sbe_text, "0002");
        // The search is sent by an Enter key-up event dispatched to the field, as a keyboard would
        // send it.
        search.findViewById(R.id.sbe_text).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitForText(search, "13912340002");
        assertFalse(texts(search).contains("13912340001"));
        tapText(search, "13912340002");
        Intent detail = waitForNext(search);
        assertEquals(VipCardUserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The member detail receives the tapped row's order, with binding id 402 for the number
        // ending 0002.
        assertEquals("402", ((VipCardOrder) detail.getSerializableExtra("vip_card_order")).getBangding_id());
    }

    @Test
    public void openRecordsListEveryCardOpened() {
        VipCardOpenRecordActivity records = start(VipCardOpenRecordActivity.class, null);
        waitForText(records, "13912340003");
        String shown = texts(records);
        assertTrue(shown, shown.contains("¥200.00") && shown.contains("¥500.00"));
        tap(records, R.id.sb);
        Intent search = waitForNext(records);
        // The search flag is what makes this same activity act as the search screen used in the
        // member test.
        assertTrue(search.getBooleanExtra("search", false));
    }

    /** The unfinished 会员卡交易 screen: starts with its filter drawer, which the title action and back close. */
    @Test
    public void cardTradeScreenOpensItsFilterDrawer() {
        VipCardRecordActivity trades = start(VipCardRecordActivity.class, null);
        DrawerLayout drawer = (DrawerLayout) trades.findViewById(R.id.drawer_layout);
        tapText(trades, "筛选");
        // Waits until the slide has run and the drawer on the end side is open.
        waitUntil(() -> settled(drawer) && drawer.isDrawerOpen(GravityCompat.END));
        // Back closes the open drawer first, and the screen itself must not finish.
        trades.onBackPressed();
        waitUntil(() -> settled(drawer) && !drawer.isDrawerOpen(GravityCompat.END));
        assertFalse(trades.isFinishing());
        assertTrue(trades.getSupportFragmentManager().getFragments().size() > 0);
    }

    /** Runs the drawer's slide (the screen draws it frame by frame). */
    private static boolean settled(DrawerLayout drawer) {
        // Advances the drawer's slide by one step on each poll. Because it always returns true,
        // the wait condition rests on isDrawerOpen alone.
        drawer.computeScroll();
        return true;
    }

    @Test
    public void memberDetailAndChangeOfCard() {
        VipCardUserDetailActivity detail = start(VipCardUserDetailActivity.class, new Intent().putExtra("vip_card_order", member("404")));
        waitForText(detail, "绑定手机号：13912340004");
        assertTrue(texts(detail).contains("员工卡"));
        ImageView d1 = (ImageView) detail.findViewById(R.id.vcud_discount_1);
        // The discount is shown as digit images, and this member's card has 9 as its first digit.
        assertEquals(R.drawable.num_9, shadowOf(d1.getDrawable()).getCreatedFromResId());
        tap(detail, R.id.vcud_change_lyt);
        Intent change = waitForNext(detail);
        // The change link's Intent starts the card list for this member. Picking 银卡 asks for
        // confirmation, and a successful change finishes the list.
        VipCardListActivity cards = start(VipCardListActivity.class, change);
        tapText(cards, "银卡");
        assertEquals("确认更换", confirmDialog());
        waitForToast("更换成功");
        assertTrue(cards.isFinishing());
        waitForText(detail, "银卡"); // the detail refreshes on the change
    }

    @Test
    public void rechargeAndConsumeRecordsWithTheirDetails() {
        VipCardUserDetailActivity detail = start(VipCardUserDetailActivity.class, new Intent().putExtra("vip_card_order", member("401")));
        // The balance text marks the detail as loaded before its links are tapped.
        waitForText(detail, "100.00元");
        tap(detail, R.id.vcud_recharge_lyt);
        VipCardRechargeRecordActivity recharges = startNext(detail, VipCardRechargeRecordActivity.class);
        // The recharge row is found by its amount, and its detail shows the member's phone and
        // card.
        tapText(recharges, "¥100.00");
        VipCardRechargeDetailActivity recharge = startNext(recharges, VipCardRechargeDetailActivity.class);
        String shown = texts(recharge);
        assertTrue(shown, shown.contains("充值详情") && shown.contains("13912340001") && shown.contains("金卡"));

        // Started with no extras, the consume records still list the 132.00 payment.
        VipCardConsumeRecordActivity consumes = start(VipCardConsumeRecordActivity.class, null);
        tapText(consumes, "¥132.00");
        VipCardConsumeDetailActivity consume = startNext(consumes, VipCardConsumeDetailActivity.class);
        assertTrue(texts(consume).contains("消费详情"));
    }

    @Test
    public void qrCodeScreenShowsTheLowestDiscountAndTheStoreCode() {
        VipCardQRCodeActivity qr = start(VipCardQRCodeActivity.class, new Intent().putExtra("lowest_discount", 8.5f));
        assertTrue(texts(qr).contains("扫码开通会员卡，最低享 8.5 折"));
        ImageView code = (ImageView) qr.findViewById(R.id.vcq_qrcode);
        // The code image counts as ready once its tag holds a URL on the test server.
        waitUntil(() -> String.valueOf(code.getTag()).startsWith(server.baseUrl()));
    }

    @Test
    public void termsScreenShowsTheServiceTerms() {
        VipCardTermsActivity terms = start(VipCardTermsActivity.class, null);
        waitForText(terms, "会员卡服务条款");
        // The terms include the rule that a card's discount cannot be modified, matching the
        // disabled discount field when a card is edited.
        assertTrue(texts(terms).contains("折扣不可修改"));
    }
}
