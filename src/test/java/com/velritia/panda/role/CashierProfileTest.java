/*
 * Covers the cashier's first-login completion screen and the later edit screen. Both fill the name
 * field, check a sex radio button and press save. The result is compared with both the ClerkUser
 * session and a fresh cashier_login response, so a change counts only if the test server stored it
 * too. As the asserts show, sex is coded 1 for male and 2 for female.
 */
package com.velritia.panda.role;

import android.widget.RadioGroup;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.cashier.user.activity.UserCompleteActivity;
import com.velritia.panda.module.cashier.user.activity.UserUpdateActivity;

import org.junit.Test;

import cashier.session.ClerkUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cashier completes the profile on first login (name, sex, avatar) and edits it. */
public class CashierProfileTest extends RoleTest {

    @Test
    public void completeProfileWithAvatarThenMain() {
        signInCashier("13700000003");
        // Without a selected store, the store asserted at the end must come from the registration
        // reply, not from signInCashier.
        ClerkUser.getInstance().clearStore();
        UserCompleteActivity complete = start(UserCompleteActivity.class, null);
        // A name with a space and punctuation is refused.
        type(complete, R.id.clerk_store_name, "张 三!");
        click(complete, R.id.clerk_store_save);
        waitForToast("姓名不合法");

        type(complete, R.id.clerk_store_name, "新收银");
        ((RadioGroup) complete.findViewById(R.id.clerk_store_gender)).check(R.id.clerk_store_female);
        // The gallery and crop results are fed in, so the save has a picture to upload.
        pickAvatar(complete, R.id.clerk_store_avatar);
        click(complete, R.id.clerk_store_save); // upload, then cashier_register
        startNext(complete, CashierMainActivity.class);
        Cashier cashier = ClerkUser.getInstance().getCashier();
        assertEquals("新收银", cashier.getName());
        assertEquals(2, cashier.getSex());
        // A non-empty picture id shows the uploaded image was tied to the cashier record.
        assertFalse(cashier.getPic_id_img().isEmpty());
        assertEquals(1001, ClerkUser.getInstance().getStore().getId()); // one store: selected
        // Signing in again reads back what the server stored, not the local session.
        assertEquals("新收银", signIn("cashier_login", "13700000003").getString("name"));
    }

    @Test
    public void updateProfileChangesNameAndSex() {
        signInCashier("13700000002");
        UserUpdateActivity update = start(UserUpdateActivity.class, null);
        assertTrue(texts(update).contains("李收银"));
        type(update, R.id.clerk_store_name, "李大收银");
        ((RadioGroup) update.findViewById(R.id.clerk_store_gender)).check(R.id.clerk_store_male);
        click(update, R.id.clerk_store_save);
        waitForToast("保存成功");
        // A successful save closes the edit screen.
        assertTrue(update.isFinishing());
        assertEquals("李大收银", ClerkUser.getInstance().getCashier().getName());
        // The male radio button maps to sex 1 on the server.
        assertEquals(1, signIn("cashier_login", "13700000002").getIntValue("sex"));
    }
}
