/*
 * Tests the store settings screen and logout, changing and resetting the login password, the
 * refund password flows, and the trade-in settings. Tests log in a main store by phone number
 * through StoreTest's loginMain. Several reuse 13800000071 and change its passwords, each test
 * starting from its own login. SMS codes are read back from the server with lastSmsCode, so no
 * code is fixed in the tests. grid types digits into the refund password boxes.
 */
package com.velritia.panda.store.info;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velritia.panda.R;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.refund.RefundPwdForgetActivity;
import com.velritia.panda.module.store.refund.RefundPwdResetActivity;
import com.velritia.panda.module.store.refund.RefundPwdVerifyActivity;
import com.velritia.panda.module.store.tradein.TradeInSettingsActivity;
import com.velritia.panda.module.store.user.activity.ForgetPwdActivity;
import com.velritia.panda.module.store.user.activity.PasswordResetActivity;
import com.velritia.panda.module.store.user.activity.PasswordSetActivity;
import com.velritia.panda.module.store.user.activity.PasswordSettingActivity;
import com.velritia.panda.module.store.user.activity.ProtocalListActivity;
import com.velritia.panda.module.store.user.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Store settings and logout, login password (change, forgot by SMS), refund password, trade-in.
 */
public class SettingsPasswordTest extends StoreTest {

    /**
     * Types all digits into child 1 of the grid, which must be its EditText; if the layout puts
     * another view there, the cast fails.
     */
    static void grid(android.app.Activity screen, int id, String digits) {
        ((EditText) ((ViewGroup) screen.findViewById(id)).getChildAt(1)).setText(digits);
    }

    @Test
    public void settingsSaveSwitchesOpenProtocolsAndLogOut() {
        loginMain("13800000071");
        SettingsActivity screen = start(SettingsActivity.class, null);
        CheckBox cashMsg = (CheckBox) screen.findViewById(R.id.settings_msg_cash);
        SwipeRefreshLayout loading = (SwipeRefreshLayout) screen.findViewById(R.id.settings_refresh);
        // store_info (is_cashmsg 1) loaded, so that it cannot arrive after the tap and undo it
        waitUntil(() -> cashMsg.isChecked() && !loading.isRefreshing());
        click(screen, R.id.rl_settings_protocol);
        assertEquals(ProtocalListActivity.class.getName(), waitForNext(screen).getComponent().getClassName());

        // The switch goes from on to off; finish then sends the change.
        click(screen, R.id.settings_msg_cash);
        screen.finish(); // leaving sends the changed switch
        SettingsActivity again = start(SettingsActivity.class, null);
        // Waits until the locally saved store reports is_cashmsg 0 before reading the new screen's
        // switch.
        waitUntil(() -> StoreManager.getInstance().getStore().getIs_cashmsg() == 0);
        assertFalse(((CheckBox) again.findViewById(R.id.settings_msg_cash)).isChecked());

        click(again, R.id.rl_settings_logout);
        // Logout must be confirmed; it then opens the login choice screen and leaves no store user
        // saved.
        confirmDialog();
        Intent next = waitForNext(again);
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        assertNull(StoreManager.getInstance().getUser(com.velritia.panda.dao.entity.common.Store.class));
    }

    @Test
    public void changeLoginPasswordRefusesMismatchedAndShortOnes() {
        loginMain("13800000071");
        PasswordSettingActivity hub = start(PasswordSettingActivity.class, null);
        click(hub, R.id.settings_login);
        PasswordResetActivity change = startNext(hub, PasswordResetActivity.class);
        // et_reset_token holds the old password on this screen.
        type(change, R.id.et_reset_token, "seven777");
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_new_confirm_password, "newpass2");
        // First attempt: the new and confirm fields differ.
        click(change, R.id.btn_confirm);
        waitForToast("两次输入的密码不一致");
        // Matching but three characters long, below the 6-20 range.
        type(change, R.id.et_new_password, "abc");
        type(change, R.id.et_new_confirm_password, "abc");
        click(change, R.id.btn_confirm);
        waitForToast("密码长度为6-20位");
        // A valid new password with a wrong old one, so the check has to come from the server's
        // answer.
        type(change, R.id.et_reset_token, "wrong-old");
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_new_confirm_password, "newpass1");
        click(change, R.id.btn_confirm);
        waitForToast("原密码错误");
        // Only the old password changes; both new fields still hold newpass1.
        type(change, R.id.et_reset_token, "seven777");
        click(change, R.id.btn_confirm);
        waitForToast("密码设置成功");
        // A successful change finishes the screen.
        assertTrue(change.isFinishing());
    }

    @Test
    public void forgotLoginPasswordBySms() {
        loginMain("13800000070");
        PasswordResetActivity change = start(PasswordResetActivity.class, null);
        click(change, R.id.tv_forget);
        ForgetPwdActivity forgot = startNext(change, ForgetPwdActivity.class);
        waitUntil(() -> texts(forgot).contains("秒后重试"));
        // Types a code that must be wrong: 000000, unless that is the code just sent, in which
        // case 111111.
        type(forgot, R.id.et_sms, "000000".equals(server.lastSmsCode("13800000070")) ? "111111" : "000000");
        waitUntil(() -> texts(forgot).contains("验证码错误"));
        // The right code moves on to the set-password screen without any button press.
        type(forgot, R.id.et_sms, server.lastSmsCode("13800000070"));
        PasswordSetActivity set = startNext(forgot, PasswordSetActivity.class);
        type(set, R.id.et_new_password, "forgot66");
        type(set, R.id.et_new_confirm_password, "forgot66");
        click(set, R.id.btn_confirm);
        waitForToast("密码设置成功");
    }

    @Test
    public void newPasswordScreenOffersSmsLoginWhenAPasswordIsSet() {
        ForgetPwdActivity screen = start(ForgetPwdActivity.class, new Intent().putExtra("key", 6));
        // The role is set after the screen starts but before the SMS is requested, so the login
        // that follows is as the main store.
        com.velritia.panda.module.common.user.UserSession.setCurrentRole(com.velritia.panda.common.constant.Role.MAIN_STORE);
        type(screen, R.id.edt_account, "13800000001");
        click(screen, R.id.tv_sms);
        waitUntil(() -> texts(screen).contains("秒后重试"));
        type(screen, R.id.et_sms, server.lastSmsCode("13800000001"));
        confirmDialog(); // 已经设置密码 -> 立即登录
        Intent next = waitForNext(screen);
        assertEquals(StoreMainActivity.class.getName(), next.getComponent().getClassName());
        // The immediate login saves store 1001 as the current store.
        assertEquals(1001, StoreManager.getInstance().getStore().getId());
    }

    @Test
    public void refundPasswordVerifyChangeForgetAndReset() {
        loginMain("13800000071");
        PasswordSettingActivity hub = start(PasswordSettingActivity.class, null);
        click(hub, R.id.settings_refund);
        RefundPwdVerifyActivity verify = startNext(hub, RefundPwdVerifyActivity.class);
        // 999999 is refused; 123456 is accepted and opens the modify screen.
        grid(verify, R.id.password_box, "999999");
        waitForToast("退款密码错误");
        grid(verify, R.id.password_box, "123456");
        RefundPwdResetActivity modify = startNext(verify, RefundPwdResetActivity.class);
        grid(modify, R.id.password_box, "654321");
        click(modify, R.id.btn_reset);
        waitForToast("密码修改成功");

        RefundPwdVerifyActivity verify2 = start(RefundPwdVerifyActivity.class, null);
        // On a fresh verify screen, the title bar's right text leads to the forgot flow.
        verify2.getTitleBar().getRightText().performClick();
        RefundPwdForgetActivity forget = startNext(verify2, RefundPwdForgetActivity.class);
        // The phone is shown masked, keeping its first three and last four digits.
        assertTrue(texts(forget).contains("138****0071"));
        click(forget, R.id.tv_sms);
        waitUntil(() -> texts(forget).contains("秒后重试"));
        // fl_verify takes the SMS code read from the server.
        type(forget, R.id.fl_verify, server.lastSmsCode("13800000071"));
        click(forget, R.id.btn_next);
        RefundPwdResetActivity reset = startNext(forget, RefundPwdResetActivity.class);
        grid(reset, R.id.password_box, "112233");
        click(reset, R.id.btn_reset);
        waitForToast("重置密码成功");
    }

    @Test
    public void tradeInOnOffAndAmount() {
        loginMain("13800000071");
        TradeInSettingsActivity screen = start(TradeInSettingsActivity.class, null);
        // StoreTest::loaded marks the screen's data as arrived; trade-in is off for this account
        // at the start.
        waitUntil(StoreTest::loaded);
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_event)).isChecked());
        click(screen, R.id.cb_event);
        click(screen, R.id.btn_confirm);
        waitForToast("请输入换购金额");
        type(screen, R.id.edt_amount, "15.5");
        click(screen, R.id.btn_confirm);
        waitForToast("保存成功");

        TradeInSettingsActivity again = start(TradeInSettingsActivity.class, null);
        waitUntil(() -> ((CheckBox) again.findViewById(R.id.cb_event)).isChecked());
        // The saved 15.5 comes back formatted with two decimals.
        assertEquals("15.50", ((EditText) again.findViewById(R.id.edt_amount)).getText().toString());
        click(again, R.id.cb_event); // off
        // Clears earlier toasts so that the wait below cannot match the first save's toast.
        ShadowToast.reset();
        click(again, R.id.btn_confirm);
        waitForToast("保存成功");
        TradeInSettingsActivity off = start(TradeInSettingsActivity.class, null);
        waitUntil(StoreTest::loaded);
        assertFalse(((CheckBox) off.findViewById(R.id.cb_event)).isChecked());
    }

    @Test
    public void demoAccountCannotChangeTradeIn() {
        // The demo account's save is refused with the demo-account toast.
        loginMain("18811111111");
        TradeInSettingsActivity screen = start(TradeInSettingsActivity.class, null);
        click(screen, R.id.cb_event);
        type(screen, R.id.edt_amount, "5");
        click(screen, R.id.btn_confirm);
        waitForToast("体验账号不支持该操作");
    }
}
