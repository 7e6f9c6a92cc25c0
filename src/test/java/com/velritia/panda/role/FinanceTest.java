/*
 * Drives the financier screens after signInFinance, which passes the finace_login response to
 * FinanceUser.loginUser. The main screen picks a store by itself when the account has any and
 * shows the deals and settlement pages; with no stores it hides the pager behind a notice.
 * FinanceShopActivity lets the user choose another store. The detail screen offers a service call
 * and an edit screen, and the register screen completes a new profile with an avatar. Saved
 * profiles are checked both in the FinanceUser session and in a fresh finace_login response.
 */
package com.velritia.panda.role;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.finance.FinanceMainActivity;
import com.velritia.panda.module.finance.user.activity.FinanceDetailActivity;
import com.velritia.panda.module.finance.user.activity.FinanceEditActivity;
import com.velritia.panda.module.finance.user.activity.FinanceRegisterActivity;
import com.velritia.panda.module.finance.user.activity.FinanceShopActivity;

import org.junit.Test;

import app.finance.user.FinanceUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The financier's main screen, store pick, profile view, completion and edit. */
public class FinanceTest extends RoleTest {

    @Test
    public void mainScreenSelectsAStoreAndShowsReconciliationAndSettlement() {
        // This account has two stores, 1001 and 1002, as the shop test below shows.
        signInFinance("13600000001");
        FinanceMainActivity main = start(FinanceMainActivity.class, null);
        waitUntil(() -> FinanceUser.getInstance().getStore() != null);
        // The first store in the list is chosen, not the one with the highest id.
        assertEquals(1001, FinanceUser.getInstance().getStore().getStore_id()); // finace_index: first store picked
        // A weekday label from the deals list and the settled status from the clearing list show
        // that both requests have answered.
        waitUntil(() -> texts(main).contains("星期") && texts(main).contains("已结算")); // get_deals_list, store_clearing_list
        // With a store the pager is visible; the no-store test below checks the opposite.
        assertEquals(View.VISIBLE, main.findViewById(R.id.finance_vp).getVisibility());
        click(main, R.id.fm_avatar);
        startNext(main, FinanceDetailActivity.class);
    }

    @Test
    public void financierWithoutStoresSeesNoStore() {
        // This account is bound to no store.
        signInFinance("13600000003");
        FinanceMainActivity main = start(FinanceMainActivity.class, null);
        waitUntil(() -> main.findViewById(R.id.fm_no_store).getVisibility() == View.VISIBLE);
        assertTrue(texts(main).contains("您未绑定门店"));
        assertEquals(View.GONE, main.findViewById(R.id.finance_vp).getVisibility());
        // No store is chosen when the list is empty.
        assertNull(FinanceUser.getInstance().getStore());
    }

    @Test
    public void pickStoreInFinanceShop() {
        signInFinance("13600000001");
        FinanceShopActivity shop = start(FinanceShopActivity.class, null);
        waitUntil(() -> texts(shop).contains("熊猫小馆(分店)"));
        // tapText climbs from the matching text view to the first ancestor with a click listener,
        // which here is the list row.
        tapText(shop, "熊猫小馆(分店)");
        // The selection is made on tap, before the main screen is opened.
        assertEquals(1002, FinanceUser.getInstance().getStore().getStore_id());
        startNext(shop, FinanceMainActivity.class);
    }

    @Test
    public void detailDialsServiceAndEditSavesProfile() {
        signInFinance("13600000001");
        FinanceDetailActivity detail = start(FinanceDetailActivity.class, null);
        assertTrue(texts(detail).contains("王财务"));
        click(detail, R.id.finace_service_phone);
        Intent dial = waitForNext(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008888888", dial.getDataString());

        tapText(detail, "编辑");
        FinanceEditActivity edit = startNext(detail, FinanceEditActivity.class);
        assertTrue(texts(edit).contains("13600000001"));
        // An empty name is refused with the same invalid-name toast; the register screen uses a
        // different message for it.
        type(edit, R.id.fe_name, "");
        click(edit, R.id.fe_submit);
        waitForToast("姓名不合法");
        type(edit, R.id.fe_name, "王大财务");
        ((RadioGroup) edit.findViewById(R.id.fe_gender)).check(R.id.fe_male);
        click(edit, R.id.fe_submit); // finace_edit_info{finance_uid, name, pic_id, sex}
        waitForToast("保存成功");
        Finance saved = FinanceUser.getInstance().getFinanceUser();
        assertEquals("王大财务", saved.getName());
        assertEquals(1, saved.getSex());
        // The detail screen beneath the edit screen is still open and must pick up the new name.
        waitUntil(() -> texts(detail).contains("王大财务")); // UserEvent(2) refreshes the profile
        assertEquals(1, signIn("finace_login", "13600000001").getIntValue("sex"));
    }

    @Test
    public void registerRefusesEmptyNameThenCompletesWithAvatar() {
        signInFinance("13600000002");
        FinanceRegisterActivity register = start(FinanceRegisterActivity.class, null);
        // Submitting before typing a name asks for one.
        click(register, R.id.fr_submit);
        waitForToast("请输入姓名");
        type(register, R.id.fr_name, "钱财务");
        ((RadioGroup) register.findViewById(R.id.fr_gender)).check(R.id.fr_female);
        pickAvatar(register, R.id.fr_avatar);
        click(register, R.id.fr_submit); // upload, then finace_edit_info with Register
        startNext(register, FinanceMainActivity.class);
        Finance saved = FinanceUser.getInstance().getFinanceUser();
        assertEquals("钱财务", saved.getName());
        // The female radio button is saved as sex 2.
        assertEquals(2, saved.getSex());
        assertFalse(saved.getPic_img().isEmpty());
        assertFalse(saved.getAccess_token().isEmpty());
    }
}
