/*
 * Robolectric tests for the store's staff and multi-store screens: listing staff with store and
 * type filters, adding cashiers and finance staff with SMS codes, opening and deleting staff,
 * account limits on demo logins, switching the current store and creating and editing a branch.
 * Each test logs in first, then drives screens through the inherited helpers, polling with
 * waitUntil because list loads and server replies arrive asynchronously. The static helpers rows,
 * row, delete and addBySms share the inherited server, which hands out SMS codes and holds the
 * staff records. Staff that a test creates are deleted at its end, so the seeded lists stay as the
 * other tests expect.
 */
package com.velritia.panda.store.info;

import android.content.Intent;
import android.widget.ListView;

import com.velritia.panda.AppTest;
import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.store.Cashier;
import com.velritia.panda.module.store.cash.activity.AccountantAddActivity;
import com.velritia.panda.module.store.cash.activity.CStoreAccountActivity;
import com.velritia.panda.module.store.cash.activity.CStoreActivity;
import com.velritia.panda.module.store.cash.activity.CStoreAddAccountActivity;
import com.velritia.panda.module.store.cash.activity.CStoreAddInfoActivity;
import com.velritia.panda.module.store.cash.activity.CStoreManagerActivity;
import com.velritia.panda.module.store.cash.activity.CStoreUpdateInfoActivity;
import com.velritia.panda.module.store.cash.activity.CashierAddActivity;
import com.velritia.panda.module.store.cash.activity.CashierDetailActivity;
import com.velritia.panda.module.store.cash.activity.CashiersListActivity;
import com.velritia.panda.module.store.cash.activity.ChooseStoreActivity;
import com.velritia.panda.module.store.cash.activity.EmployeeAddActivity;
import com.velritia.panda.module.store.cash.activity.StoreQrcodeActivity;
import com.velritia.panda.module.store.cash.activity.StoreSearchActivity;
import com.velritia.panda.module.store.cash.activity.StoreSelectActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.StaffApis;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Staff (list, filter, add cashier / finance, detail, delete) and several stores (switch, branches).
 * Staff a test adds it deletes again; branches are added to the area's own store 1071.
 */
public class StaffTest extends StoreTest {

    /** The staff rows the list holds (its adapter's items). */
    static List<Cashier> rows(CashiersListActivity screen) {
        // Reads whatever the list's adapter holds at this moment. Items that are not Cashier
        // objects are skipped. A list that has not loaded yet, with a null adapter, gives an empty
        // result instead of throwing, so callers can poll this from waitUntil.
        ListView list = (ListView) screen.findViewById(R.id.cashier_listview);
        List<Cashier> out = new ArrayList<>();
        // The null check is repeated on every pass because the adapter can be set or replaced
        // while the screen loads.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Cashier) {
                out.add((Cashier) list.getAdapter().getItem(i));
            }
        }
        return out;
    }

    /**
     * Returns the first row whose phone or name equals the argument exactly, or null when none
     * matches. Because equals is called on the argument, it must not be null. Matching on either
     * field lets tests pass a seeded name or the phone number a test used to add someone.
     */
    static Cashier row(CashiersListActivity screen, String phoneOrName) {
        for (Cashier c : rows(screen)) {
            if (phoneOrName.equals(c.getPhone()) || phoneOrName.equals(c.getName())) {
                return c;
            }
        }
        return null;
    }

    /** Opens a staff member from the list and deletes them; the list reloads without them. */
    static void delete(CashiersListActivity staff, String phone) {
        // The row is looked up again for the Intent, rather than kept from the wait, so the detail
        // screen gets the object the list holds now. After the success toast, the helper only
        // returns once the list has reloaded and the row is gone. Callers can then rely on the
        // deletion being visible.
        waitUntil(() -> row(staff, phone) != null);
        CashierDetailActivity detail = start(CashierDetailActivity.class, new Intent().putExtra("cashier", row(staff, phone)));
        click(detail, R.id.cashier_detail_delete);
        confirmDialog();
        waitForToast("店员删除成功");
        waitUntil(() -> row(staff, phone) == null);
    }

    /**
     * Sends a code for the phone and polls the server until it has recorded a code for that
     * number. It then types that exact code and taps add. It does not wait for the outcome, so
     * each caller waits for a toast or for the screen to finish.
     */
    static void addBySms(android.app.Activity add, int phoneId, int sendId, int codeId, int addId, String phone) {
        type(add, phoneId, phone);
        click(add, sendId);
        waitUntil(() -> server.lastSmsCode(phone) != null);
        type(add, codeId, server.lastSmsCode(phone));
        click(add, addId);
    }

    @Test
    public void staffListFiltersByStoreAndType() {
        // The seeded main account sees every store's staff at first, so both a cashier and a
        // finance member of the main store must load.
        loginMain("13800000001");
        CashiersListActivity screen = start(CashiersListActivity.class, null);
        waitUntil(() -> row(screen, "张收银") != null && row(screen, "王财务") != null);
        // The header counts the rows shown: with 3 rows, the screen's texts must contain "3位".
        assertTrue(texts(screen).contains(rows(screen).size() + "位"));

        // Position 2 of the store filter is the branch. The wait needs the main store's cashier to
        // disappear and the branch cashier to appear, which proves the list was reloaded, not just
        // appended to.
        screen.onStoreSelected(2); // 熊猫小馆(分店)
        waitUntil(() -> row(screen, "张收银") == null && row(screen, "李收银") != null);
        // Type position 2 keeps only finance staff. The loop that follows checks that every
        // remaining row has cash_type 2.
        screen.onSingleSelected(2); // 财务
        waitUntil(() -> row(screen, "李收银") == null && row(screen, "王财务") != null);
        for (Cashier c : rows(screen)) {
            assertEquals(2, c.getCash_type());
        }
        // Switching the type back to cashiers must keep the branch filter. Each row is checked for
        // both cash_type 1 and the branch name, with the store name as the failure message.
        screen.onSingleSelected(1); // 收银员
        waitUntil(() -> row(screen, "李收银") != null);
        for (Cashier c : rows(screen)) {
            assertTrue(c.getStorename(), c.getCash_type() == 1 && c.getStorename().contains("熊猫小馆(分店)"));
        }
        ListView list = (ListView) screen.findViewById(R.id.cashier_listview);
        // The click goes through the adapter's own view at the row's index in rows(). That index
        // equals the adapter position only when every adapter item is a Cashier. The click should
        // start the detail screen with that cashier.
        list.getAdapter().getView(rows(screen).indexOf(row(screen, "李收银")), null, list).performClick();
        CashierDetailActivity detail = startNext(screen, CashierDetailActivity.class);
        assertTrue(texts(detail).contains("李收银"));
        // The call button dials the cashier's phone, so the started Intent's data must be a tel:
        // URI with that number.
        click(detail, R.id.cashier_detail_call);
        assertEquals("tel:13700000002", waitForNext(detail).getDataString());
        // The title bar's right text opens the cashier's QR code screen. The screen receives the
        // cashier id as a string extra, and for this seeded cashier it is "2002".
        detail.getTitleBar().getRightText().performClick();
        Intent qr = waitForNext(detail);
        assertEquals(StoreQrcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("2002", qr.getStringExtra("cashier_id"));
    }

    @Test
    public void addCashierAndFinanceThenDeleteThem() {
        loginMain("13800000001");
        EmployeeAddActivity choice = start(EmployeeAddActivity.class, null);
        // With no option tapped, the add button on the choice screen opens the cashier form.
        click(choice, R.id.employee_add_btn);
        CashierAddActivity add = startNext(choice, CashierAddActivity.class);
        // The store row is picked through a real request and result. The form's request Intent
        // starts the chooser, and the chooser's result is then handed back to the form. The wait
        // for exactly two rows makes sure the list has loaded before position 1, the branch, is
        // clicked.
        click(add, R.id.cashier_store_name_tv);
        Intent pick = waitForNext(add);
        ChooseStoreActivity stores = start(ChooseStoreActivity.class, pick);
        ListView storeRows = (ListView) stores.findViewById(R.id.store_list_listview);
        waitUntil(() -> storeRows.getAdapter() != null && storeRows.getAdapter().getCount() == 2);
        storeRows.performItemClick(null, 1, 1);
        returnResult(add, pick, stores);
        assertTrue(texts(add).contains("熊猫小馆(分店)"));

        type(add, R.id.cashier_phone_et, "13700000099");
        click(add, R.id.cashier_verify_send);
        waitUntil(() -> server.lastSmsCode("13700000099") != null);
        // This is always a wrong code. If the server sent "000000", "111111" is typed, otherwise
        // "000000", so the add must fail with the wrong-code toast before the real code is tried.
        type(add, R.id.cashier_verify_code_et, "000000".equals(server.lastSmsCode("13700000099")) ? "111111" : "000000");
        click(add, R.id.cashier_add_btn);
        waitForToast("验证码错误");
        type(add, R.id.cashier_verify_code_et, server.lastSmsCode("13700000099"));
        click(add, R.id.cashier_add_btn);
        waitForToast("添加收银员成功");
        // A successful add closes the form.
        assertTrue(add.isFinishing());

        // Tapping the finance option before the add button makes the same button open the finance
        // form instead of the cashier form.
        click(choice, R.id.employee_accountant_linear);
        click(choice, R.id.employee_add_btn);
        AccountantAddActivity finance = startNext(choice, AccountantAddActivity.class);
        addBySms(finance, R.id.accountant_phone_et, R.id.accountant_verify_send, R.id.accountant_verify_code_et,
                R.id.accountant_add_btn, "13600000099");
        // The finance form gives no toast that this test checks, so its closing is taken as
        // success.
        waitUntil(finance::isFinishing);

        CashiersListActivity staff = start(CashiersListActivity.class, null);
        waitUntil(() -> !rows(staff).isEmpty()); // the first list, so that it cannot arrive after the chosen one
        // Position 0 shows all stores. Both new staff, the cashier placed in the branch and the
        // finance member, must then be in one list for the checks and deletions below.
        staff.onStoreSelected(0); // 全部门店
        waitUntil(() -> row(staff, "13700000099") != null);
        assertEquals("熊猫小馆(分店)", row(staff, "13700000099").getStorename());
        // Both added phones are deleted again, so the seeded staff lists stay unchanged for the
        // other tests.
        delete(staff, "13700000099");
        delete(staff, "13600000099");
    }

    @Test
    public void subStoreAddsAndDeletesItsOwnCashier() {
        // The sub-store login reply from the server is stored the same way the login screens store
        // it, so the screens see a sub-store session.
        loginStore(StaffApis.subStoreLogin(server, "panda_sub", "sub123456"));
        CashiersListActivity screen = start(CashiersListActivity.class, null);
        waitUntil(() -> row(screen, "李收银") != null);
        assertTrue(texts(screen).contains("管理收银员"));
        screen.getTitleBar().getRightText().performClick();
        CashierAddActivity add = startNext(screen, CashierAddActivity.class);
        // A sub-store can only add staff to itself, so the form keeps its store row hidden.
        assertFalse(add.findViewById(R.id.rl_container_store).isShown());
        addBySms(add, R.id.cashier_phone_et, R.id.cashier_verify_send, R.id.cashier_verify_code_et, R.id.cashier_add_btn,
                "13700000088");
        waitForToast("添加收银员成功");
        // The sub-store's list is used to find and delete the new cashier, which also proves the
        // sub-store can delete its own staff.
        delete(screen, "13700000088");
    }

    @Test
    public void demoAccountCannotAddOrDeleteStaff() {
        // This phone logs in a demo account, which the app refuses for adding or deleting staff.
        loginMain("18811111111");
        CashierAddActivity add = start(CashierAddActivity.class, null);
        type(add, R.id.cashier_phone_et, "13700000077");
        click(add, R.id.cashier_verify_send);
        waitForToast("对不起，体验账号不支持添加店员");
        // The refusal happens before any code request reaches the server, so no code is recorded
        // for the phone.
        assertNull(server.lastSmsCode("13700000077"));
        // The cashier is built by hand and passed as the "cashier" extra, so the delete attempt
        // needs no list load. The refusal toast must come without any confirm dialog being
        // answered.
        Cashier c = new Cashier();
        c.setCashier_id("2004");
        c.setName("体验收银员");
        c.setCash_type(1);
        CashierDetailActivity detail = start(CashierDetailActivity.class, new Intent().putExtra("cashier", c));
        click(detail, R.id.cashier_detail_delete);
        waitForToast("对不起，体验账号不支持删除店员");
    }

    @Test
    public void switchCurrentStoreAndSearch() {
        loginMain("13800000001");
        StoreSelectActivity screen = start(StoreSelectActivity.class, null);
        waitUntil(() -> texts(screen).contains("熊猫小馆(分店)"));
        // The search bar's tap yields a request Intent. That Intent starts the search screen so
        // its result can be returned to the selector.
        click(screen, R.id.sb);
        Intent search = waitForNext(screen);
        StoreSearchActivity searching = start(StoreSearchActivity.class, search);
        type(searching, R.id.sbe_text, "分店");
        ListView found = (ListView) searching.findViewById(R.id.ss_list);
        // Typing the query must narrow the results to exactly one store before it is picked.
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        returnResult(screen, search, searching);
        // Returning the pick must change the current store in StoreManager. The test expects the
        // single hit to be store 1002.
        assertEquals(1002, StoreManager.getInstance().getStore().getId());
    }

    @Test
    public void addViewEditBranchAndChangeItsAccount() {
        // This seeded account starts with no branches, as the empty hint that the wait looks for
        // shows.
        loginMain("13800000071");
        CStoreManagerActivity manager = start(CStoreManagerActivity.class, null);
        waitUntil(() -> texts(manager).contains("点击右上角可添加门店"));
        manager.getTitleBar().getRightText().performClick();
        CStoreAddInfoActivity info = startNext(manager, CStoreAddInfoActivity.class);
        type(info, R.id.cai_name, "熊猫三店");
        pickAddress(info, R.id.cai_address);
        pickBusiness(info, R.id.cai_business);
        click(info, R.id.cai_next);
        // Going on without the photos is refused. The three uploads that follow each wait until
        // the server has a newer image id and the loading dialog has closed.
        waitForToast("请上传门头照");
        pickAndUpload(info, R.id.cai_avatar);
        pickAndUpload(info, R.id.cai_logo_photo);
        pickAndUpload(info, R.id.cai_environment_photo);
        click(info, R.id.cai_next);
        CStoreAddAccountActivity account = startNext(info, CStoreAddAccountActivity.class);
        type(account, R.id.caa_username, "pandathree");
        type(account, R.id.caa_pwd, "12345");
        click(account, R.id.caa_submit);
        // A five-character password is rejected with a toast before the account is created.
        waitForToast("登录密码不合法");
        type(account, R.id.caa_pwd, "three888");
        click(account, R.id.caa_submit);
        waitForToast("门店添加成功，请等待审核");
        // Once the account submit succeeds, the info step closes too, and the manager then counts
        // one store.
        waitUntil(info::isFinishing);
        waitUntil(() -> texts(manager).contains("我当前有1家门店"));
        ListView rows = (ListView) manager.findViewById(R.id.cm_list);
        Store branch = null;
        // The loop keeps the last Store whose name matches and skips any item that is not a Store.
        // If none matches, branch stays null and the assertion fails.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object o = rows.getAdapter().getItem(i);
            if (o instanceof Store && "熊猫三店".equals(((Store) o).getStore_name())) {
                branch = (Store) o;
            }
        }
        assertNotNull(branch);
        // The view, and later the account change, both get the Store object captured before the
        // rename. The account change is therefore keyed by that store, not by its new name.
        CStoreActivity view = start(CStoreActivity.class, new Intent().putExtra("store", branch));
        assertTrue(texts(view).contains("零售/便利店"));
        view.getTitleBar().getRightText().performClick();
        CStoreUpdateInfoActivity edit = startNext(view, CStoreUpdateInfoActivity.class);
        type(edit, R.id.cui_name, "熊猫三号店");
        click(edit, R.id.cui_submit);
        waitForToast("门店修改成功");
        waitUntil(view::isFinishing);

        CStoreAccountActivity change = start(CStoreAccountActivity.class, new Intent().putExtra("store", branch));
        type(change, R.id.ca_account, "panda3");
        type(change, R.id.ca_pwd, "three999");
        type(change, R.id.ca_pwd_confirm, "three999");
        change.getTitleBar().getRightText().performClick();
        waitForToast("账号密码修改成功");
        // Logging in on the server with the new account and password must give back the renamed
        // store. That single check confirms both the rename and the account change.
        assertEquals("熊猫三号店", StaffApis.subStoreLogin(server, "panda3", "three999").getString("store_name"));
    }
}
