/*
 * Robolectric tests for the withdrawal-password screens: setting a first password, changing it,
 * and resetting a forgotten one with an SMS code. Each accepted entry adds another
 * GridPasswordView box to the screen, so the number of boxes is the progress marker the tests wait
 * on. Typing goes through WithdrawTest.enterPassword, which always fills the last box found.
 */
package com.velritia.panda.withdraw;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.velritia.panda.AppTest;
import com.velritia.panda.R;
import com.velritia.panda.module.common.cash.activity.CashOutPwdActivity;
import com.velritia.panda.module.store.cash.activity.CashOutPwdSetActivity;
import com.velritia.panda.module.store.cash.activity.CashSuccessActivity;
import com.velritia.panda.module.store.user.activity.PwdChangeActivity;
import com.velritia.panda.module.store.user.activity.PwdResetActivity;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.velritia.panda.withdraw.WithdrawTest.enterPassword;
import static com.velritia.panda.withdraw.WithdrawTest.loginStore;
import static org.junit.Assert.assertTrue;

/**
 * The withdrawal password: set the first time (mismatch refused), change it (wrong old one refused), reset a
 * forgotten one by SMS.
 */
public class PasswordTest extends AppTest {

    /** Waits until the screen shows this many password boxes (fragments are added on the next loop). */
    static void waitForBoxes(Activity screen, int count) {
        // The wait is needed because a new box only appears after its fragment is added.
        waitUntil(() -> boxes(screen) == count);
    }

    static int boxes(Activity screen) {
        // The one-element array is a counter that the recursive walk can increment.
        int[] n = new int[1];
        count(screen.getWindow().getDecorView(), n);
        return n[0];
    }

    private static void count(android.view.View v, int[] n) {
        // Every GridPasswordView in the window counts, hidden or not, and the walk does not look
        // inside a box. On the set screen, boxes stay after their step is done: after one mismatch
        // the count goes from 2 to 3, not back to 1.
        if (v instanceof GridPasswordView) {
            n[0]++;
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                count(((android.view.ViewGroup) v).getChildAt(i), n);
            }
        }
    }

    @Test
    public void setPasswordFirstTimeRefusesMismatch() {
        // Store 13800000004 has no password yet, so the change screen first shows a dialog. Its
        // positive button opens the set screen.
        loginStore("13800000004");
        PwdChangeActivity change = start(PwdChangeActivity.class, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CashOutPwdSetActivity set = startNext(change, CashOutPwdSetActivity.class);
        waitForBoxes(set, 1);
        assertTrue(texts(set).contains("您还未设置密码，请先设置提现密码"));
        enterPassword(set, "111111");
        waitForBoxes(set, 2);
        enterPassword(set, "222222");
        waitForToast("两次密码不相同");
        // The mismatch adds a third box with the "set again" message, so the next two entries
        // bring the count to 4.
        waitForBoxes(set, 3);
        assertTrue(texts(set).contains("两次密码不一致，请重新设置"));
        enterPassword(set, "246810");
        waitForBoxes(set, 4);
        enterPassword(set, "246810");
        CashSuccessActivity done = startNext(set, CashSuccessActivity.class);
        // Saving the password finishes the set screen and opens the success screen.
        assertTrue(set.isFinishing());
        assertTrue(texts(done).contains("设置成功"));

        PwdChangeActivity again = start(PwdChangeActivity.class, null); // a password exists now: no prompt
        enterPassword(again, "246810");
        // Entering the existing password moves on to a second box asking for the new password.
        waitForBoxes(again, 2);
        assertTrue(texts(again).contains("请输入新密码"));
    }

    @Test
    public void changePasswordThenResetForgottenOneBySms() {
        loginStore("13800000003");
        PwdChangeActivity change = start(PwdChangeActivity.class, null);
        enterPassword(change, "999999");
        // After one wrong old password, the toast says two tries are left.
        waitForToast("原始密码错误，您还有2次机会");
        enterPassword(change, "112233");
        // 112233 is store 13800000003's current password: it is accepted and the new-password box
        // follows.
        waitForBoxes(change, 2);
        enterPassword(change, "445566");
        waitForBoxes(change, 3);
        assertTrue(texts(change).contains("请再次输入新密码"));
        enterPassword(change, "445566");
        waitForToast("提现密码修改成功");
        // After the confirmation matches, the change screen closes itself.
        assertTrue(change.isFinishing());

        CashOutPwdActivity pwd = start(CashOutPwdActivity.class, null);
        click(pwd, R.id.cop_pwd_reset);
        PwdResetActivity reset = startNext(pwd, PwdResetActivity.class);
        enterPassword(reset, "778899");
        waitForBoxes(reset, 2);
        enterPassword(reset, "123123");
        waitForToast("两次密码不相同，请重新输入");
        // Unlike the set screen, the reset screen drops back to a single box after a mismatch.
        waitForBoxes(reset, 1);
        enterPassword(reset, "778899");
        waitForBoxes(reset, 2);
        enterPassword(reset, "778899");
        // Waits for both the server to have a code for the phone and the prompt to name the full,
        // unmasked number.
        waitUntil(() -> server.lastSmsCode("13800000003") != null && texts(reset).contains("请输入13800000003收到的验证码"));
        type(reset, R.id.pwd_verify_code, server.lastSmsCode("13800000003"));
        click(reset, R.id.pwd_next);
        waitForToast("提现密码重置成功");
        assertTrue(reset.isFinishing());

        PwdChangeActivity check = start(PwdChangeActivity.class, null); // the reset password is the old one now
        enterPassword(check, "778899");
        // Reaching a second box shows 778899 was accepted as the current password.
        waitForBoxes(check, 2);
    }
}
