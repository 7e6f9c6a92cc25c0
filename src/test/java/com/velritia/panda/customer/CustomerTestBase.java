package com.velritia.panda.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.AppTest;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.store.customer.CustomerPresenter;
import com.velritia.panda.module.store.customer.activity.CustomerActivity2;
import com.velritia.panda.module.store.customer.activity.CustomerGuideActivity;
import com.velritia.panda.module.store.customer.entity.CustomerStatisticsType;

import org.robolectric.shadows.ShadowDialog;


import standin.CustomerApis;
import store.StoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Customers (the paid 顾客管理 service): a store logged in as the login screens do, the service set per test. */
abstract class CustomerTestBase extends AppTest {
    static final long STORE = 1001;
    /**
     * Seconds, to match now().
     */
    static final long DAY = 86400;

    /**
     * Clears the previously saved store first, so each test starts from this login only.
     */
    static void loginStore(String phone) {
        JSONObject data = signIn("store_login", phone);
        StoreManager.getInstance().clearStore();
        StoreManager.getInstance().loginUser(data, Store.class);
        StoreManager.getInstance().saveStore(JSON.parseObject(data.toJSONString(), Store.class));
    }

    /**
     * Seconds since the epoch, the unit the service periods are set in.
     */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The main store, its service paid until a month from now. */
    static void paidStore() {
        loginStore("13800000001");
        CustomerApis.setPaidUntil(server, STORE, now() + 30 * DAY);
    }

    /** The module's entry: a screen asks the presenter to check the service and go on; returns the screen asked for. */
    static Intent enter() {
        BaseActivity host = start(BaseActivity.class, null);
        // Traffic is asked for, so a running period lands on the traffic tab (type 0).
        new CustomerPresenter(host).checkStatusAndNavigate(CustomerStatisticsType.TRAFFIC);
        return waitForNext(host);
    }

    /** The main store, never applied, applies for the free trial on the guide screen. */
    static CustomerActivity2 applyForTrial() {
        loginStore("13800000001");
        // Reset so the guide offers the trial rather than opening or renewal.
        CustomerApis.reset(server, STORE);
        CustomerGuideActivity guide = start(CustomerGuideActivity.class, null);
        // The offer text appears only once the service state has loaded.
        waitUntil(() -> text(guide, R.id.cg_start).equals("限时免费 1 年"));
        click(guide, R.id.cg_start_lyt);
        return startNext(guide, CustomerActivity2.class);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Confirms the choice dialog on top. */
    static void confirm() {
        // Only the latest dialog is used, so it must be the support-library AlertDialog asking to
        // confirm.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** One layout pass of the whole screen (RecyclerView / ViewPager children appear only then). */
    static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Exact 1080 × 1920 gives every child a size. Lists and pagers add children only after
        // this.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The rows of a list (without its header/footer views). */
    static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        // ListView wraps its adapter when it has headers or footers. The wrapped adapter counts
        // data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Taps the avatar, picks an image in the gallery and returns the cropped one, as android-crop's screens would. */
    static void pickAndCrop(Activity screen, int viewId) {
        click(screen, viewId);
        Intent pick = waitForNext(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An image packaged in the app stands for the gallery's pick.
        Uri image = Uri.parse("android.resource://com.velritia.panda/drawable/avatar_female");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent crop = waitForNext(screen);
        // The crop request must name where the result is written.
        assertNotNull(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The crop returns the same image as its output.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, image));
    }
}
