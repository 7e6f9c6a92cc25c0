/*
 * Robolectric tests for the bank-card screens: choosing the withdrawal card from the cash-out
 * dialog, adding a first card with a photo and an SMS code, and changing the bound card directly
 * or through the separate verify screen. Each test logs in a different store phone, and the seeded
 * card state differs per phone, as the inline notes say. The static helpers read the text of a
 * view tree, tap list rows by what they show, close prompts, drive the bank picker, feed the album
 * a photo and type the code the test server recorded. Each helper polls with waitUntil for the
 * state it needs before acting. SettlementTest and WithdrawTest reuse viewTexts.
 */
package com.velritia.panda.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velritia.panda.AppTest;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.module.common.cash.fragment.BankcardDialogFragment;
import com.velritia.panda.module.common.user.BankcardListActivity;
import com.velritia.panda.module.store.cash.activity.CashOutActivity;
import com.velritia.panda.module.store.user.activity.BankcardActivity;
import com.velritia.panda.module.store.user.activity.BankcardModifyActivity;
import com.velritia.panda.module.store.user.activity.BankcardVerifyActivity;
import com.velritia.panda.module.store.user.activity.SelectBankActivity;
import com.velritia.panda.widget.dialog.PromptDialog;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;

import static com.velritia.panda.withdraw.WithdrawTest.loginStore;
import static com.velritia.panda.withdraw.WithdrawTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Bank cards: pick the withdrawal card, manage the accounts; view, add and change the bound card with an SMS code
 * and a card photo.
 */
public class BankcardTest extends AppTest {

    /**
     * Joins the text of every TextView under the view, depth-first, one per line. For example, a
     * card row showing "招商银行" and "*** **** **** 1357" yields both lines, so a contains() check
     * matches either one.
     */
    static String viewTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // EditText and Button extend TextView, so typed input and button labels are collected too.
        // A view that is neither a TextView nor a ViewGroup, such as an image, adds nothing.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(ListView list, String text) {
        // A ListView has child views only for the rows it has laid out, so this waits for the row
        // to appear. A row that is never laid out is never found.
        waitUntil(() -> row(list, text) != null);
        View row = row(list, text);
        // getPositionForView maps the child view back to its adapter position, which is what
        // item-click listeners receive.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private static View row(ListView list, String text) {
        // The first matching child wins, so a text that occurs in several rows taps the topmost
        // one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (viewTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for a prompt with this message and closes it. */
    static void closePrompt(String message) {
        waitUntil(() -> {
            // Only the newest dialog is examined; an older prompt still open underneath does not
            // count.
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog must be a PromptDialog, be showing and contain the message. The cast to
            // AlertDialog on the next line relies on this being that same dialog.
            return d instanceof PromptDialog && d.isShowing() && viewTexts(d.getWindow().getDecorView()).contains(message);
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks a bank or branch in the bank picker the screen opens from this row. */
    static void selectBank(Activity screen, int rowId, String name) {
        // The tap on the row is what opens the picker; startNext then gives the picker activity
        // that this tap requested.
        click(screen, rowId);
        SelectBankActivity picker = startNext(screen, SelectBankActivity.class);
        tapRow((ListView) picker.findViewById(R.id.sub_bank_list), name);
        // Tapping a bank or branch must close the picker, so a picker still open after the tap
        // fails here.
        assertTrue(picker.isFinishing());
    }

    /** Picks a photo of the card in the album and waits until it is uploaded. */
    static void selectCardPhoto(Activity screen) throws IOException {
        // Each call writes a fixed PNG into the temp directory under the same name, replacing the
        // file from any earlier call.
        File png = new File(System.getProperty("java.io.tmpdir"), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGP42iWHFTEMLQkAjeBnQRGoeuUAAAAASUVORK5CYII="));
        }
        click(screen, R.id.iv_bankcard);
        // Only the intent is checked here; the album screen is not driven. The chosen file is
        // handed over through the callback below instead.
        assertEquals(AlbumActivity.class.getName(), waitForNext(screen).getComponent().getClassName());
        AlbumFile file = new AlbumFile();
        file.setPath(png.getAbsolutePath());
        ArrayList<AlbumFile> chosen = new ArrayList<>();
        chosen.add(file);
        // Calls the result callback held in AlbumActivity.sResult with a one-item list. This
        // happens after the tap on the card image, which is what sends the album request.
        AlbumActivity.sResult.onAction(chosen);
        // The newest dialog closing is taken as the upload of the photo having finished.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Asks for the SMS code and types the one the store's phone got. */
    static void typeSmsCode(Activity screen, String phone) {
        click(screen, R.id.bv_resend);
        // The label of the send button changes to contain "重试" once a code has been sent. Waiting
        // for it makes sure the server has recorded a code before it is read.
        waitUntil(() -> text(screen, R.id.bv_resend).contains("重试"));
        type(screen, R.id.bv_verify_code, server.lastSmsCode(phone));
    }

    /**
     * The one-element array lets the lambda store the fragment it finds. If several dialog
     * fragments are added, the last one in the manager's list is kept.
     */
    static BankcardDialogFragment cardDialog(CashOutActivity screen) {
        BankcardDialogFragment[] found = new BankcardDialogFragment[1];
        waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof BankcardDialogFragment && f.isAdded() && f.getView() != null) {
                    found[0] = (BankcardDialogFragment) f;
                }
            }
            // Waits until the dialog's card list shows exactly two rows, matching store
            // 13800000003's two cards. It is never satisfied for a store with any other number of
            // cards.
            return found[0] != null && ((ListView) found[0].getView().findViewById(R.id.bankcard_list)).getChildCount() == 2;
        });
        return found[0];
    }

    @Test
    public void pickWithdrawalCardAndManageBankAccounts() {
        loginStore("13800000003"); // two cards, none the default yet
        CashOutActivity screen = start(CashOutActivity.class, null);
        // With no default card yet, the card block on the cash-out screen is hidden. That is why
        // this waits for GONE rather than calling openCashOut, which waits for a card tail.
        waitUntil(() -> screen.findViewById(R.id.co_bankcard).getVisibility() == View.GONE);
        click(screen, R.id.co_add_bankcard);
        // The manage button in the card dialog opens the account list.
        cardDialog(screen).getView().findViewById(R.id.bankcard_mgr).performClick();

        BankcardListActivity accounts = startNext(screen, BankcardListActivity.class);
        assertEquals(View.VISIBLE, accounts.getRightView().getVisibility()); // the main store may add
        waitForToast("已设为默认银行卡"); // without a default the first card becomes it
        // Tapping a card in the account list opens that card's detail screen.
        tapRow((ListView) accounts.findViewById(R.id.bl_list), "*** **** **** 2468");
        startNext(accounts, BankcardActivity.class);

        click(screen, R.id.co_add_bankcard);
        // Reopening the dialog and tapping the 1357 card makes it the withdrawal card on the
        // cash-out screen.
        tapRow((ListView) cardDialog(screen).getView().findViewById(R.id.bankcard_list), "*** **** **** 1357");
        waitUntil(() -> "尾号 1357 储蓄卡".equals(text(screen, R.id.co_bank_no)));
        assertEquals("招商银行", text(screen, R.id.co_bank_name));
    }

    @Test
    public void addFirstCardFromCashOutWithSmsCodeAndPhoto() throws IOException {
        loginStore("13800000004"); // no card at all
        CashOutActivity screen = start(CashOutActivity.class, null);
        // With no card at all, the add button goes straight to the form, not to the card dialog
        // used in the previous test.
        waitUntil(() -> screen.findViewById(R.id.co_bankcard).getVisibility() == View.GONE);
        click(screen, R.id.co_add_bankcard);
        BankcardModifyActivity add = startNext(screen, BankcardModifyActivity.class);
        // The submit label tells the modes apart: "添加银行卡" in add mode, "确认更改" in change mode.
        assertEquals("添加银行卡", text(add, R.id.ba_submit));

        // Chooses the company account type before the company name is typed.
        click(add, R.id.ba_account_company);
        type(add, R.id.ba_company_name, "杭州熊猫四号餐饮有限公司");
        selectBank(add, R.id.ba_bank_lyt, "招商银行");
        selectBank(add, R.id.ba_sub_bank_lyt, "招商银行杭州分行营业部");
        type(add, R.id.ba_card_no, "6214830040002222");
        // The photo must be uploaded before the SMS code is requested and the form submitted.
        selectCardPhoto(add);
        typeSmsCode(add, "13800000004");
        click(add, R.id.ba_submit);
        closePrompt("银行卡添加成功");

        // After the success prompt is closed, the form leads to the new card's detail screen.
        BankcardActivity card = startNext(add, BankcardActivity.class);
        waitUntil(() -> texts(card).contains("6214830040002222"));
        assertTrue(texts(card).contains("杭州熊猫四号餐饮有限公司"));
        assertTrue(texts(card).contains("招商银行杭州分行营业部"));
        // The cash-out screen behind the form now shows the last four digits of 6214830040002222.
        waitUntil(() -> "尾号 2222 储蓄卡".equals(text(screen, R.id.co_bank_no)));
    }

    @Test
    public void changeBoundCardRefusesWrongSmsCode() {
        loginStore("13800000001");
        BankcardActivity card = start(BankcardActivity.class, null);
        // Store 13800000001 has a bound card, so the detail screen opens straight on it.
        waitUntil(() -> texts(card).contains("中国工商银行杭州西湖支行"));
        assertTrue(texts(card).contains("6222020200001234"));
        assertTrue(texts(card).contains("熊大"));

        click(card, R.id.bc_modify);
        BankcardModifyActivity change = startNext(card, BankcardModifyActivity.class);
        assertEquals("确认更改", text(change, R.id.ba_submit));
        // In change mode the form is prefilled with the current card holder.
        waitUntil(() -> "熊大".equals(text(change, R.id.ba_person_name)));
        selectBank(change, R.id.ba_sub_bank_lyt, "中国工商银行杭州滨江支行");
        click(change, R.id.bv_resend);
        waitUntil(() -> text(change, R.id.bv_resend).contains("重试"));
        // Picks a code that is certain to differ from the real one: "111111" if the server sent
        // "000000", otherwise "000000".
        type(change, R.id.bv_verify_code, "000000".equals(server.lastSmsCode("13800000001")) ? "111111" : "000000");
        click(change, R.id.ba_submit);
        // A wrong code only raises a toast and leaves the form open, so the real code can be typed
        // into the same field.
        waitForToast("验证码错误");

        type(change, R.id.bv_verify_code, server.lastSmsCode("13800000001"));
        click(change, R.id.ba_submit);
        closePrompt("银行账户更改成功");
        BankcardActivity changed = startNext(change, BankcardActivity.class);
        waitUntil(() -> texts(changed).contains("中国工商银行杭州滨江支行"));
        assertTrue(texts(changed).contains("6222020200001234"));
    }

    @Test
    public void separateVerifyStepConfirmsCardChangeWithSmsCode() {
        loginStore("13800000001");
        // Builds the same field set a change form would submit and passes it in the intent with
        // type "update", which puts the verify screen in change mode.
        MRequestParams params = new MRequestParams(); // the card form, as the older add/change screen handed it over
        params.put("phone", "13800000001");
        params.put("account_type", 1);
        params.put("cardholder", "熊大");
        params.put("bank", "1");
        params.put("card_number", "6222020200001234");
        params.put("subbranch_id", "101");
        params.put("sid", "7001");
        params.put("atmpic_id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankcardVerifyActivity.class)
                .putExtra("params", params).putExtra("type", "update");
        BankcardVerifyActivity verify = start(BankcardVerifyActivity.class, intent);
        assertEquals("确认更改", text(verify, R.id.bv_next));
        // The prompt masks the middle four digits of the phone: 13800000001 is shown as
        // 138****0001.
        assertTrue(texts(verify).contains("请输入\"138****0001\"收到的验证码"));
        waitUntil(() -> text(verify, R.id.bv_resend).contains("重试")); // the code is sent on opening
        type(verify, R.id.bv_verify_code, server.lastSmsCode("13800000001"));
        click(verify, R.id.bv_next);
        closePrompt("银行账户更改成功");
        BankcardActivity card = startNext(verify, BankcardActivity.class);
        // Passes once the card detail screen, reached after the prompt, shows the Xihu branch.
        waitUntil(() -> texts(card).contains("中国工商银行杭州西湖支行"));
    }
}
