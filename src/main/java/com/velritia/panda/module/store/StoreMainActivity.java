/*
 * Runs the store account's home screen: a pager of three fragments with a tab icon for each, a red
 * dot for new messages, a dot on the shop tab, and a one-time guide overlay. onCreate builds the
 * fragments (which also binds the push alias and opens the database), attaches the pager, shows
 * the message dot from preferences, and then handles the launching intent after a delay. EventBus
 * events and the intent's "type" extra move the pager, toggle the dots, and register or drop push.
 * The message dot's state lives in the "red_point_message" preference: updateMessageRedPoint
 * writes it and refreshMessagePoint reads it.
 */
package com.velritia.panda.module.store;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.db.DbPlugin;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.event.AppEvent;
import com.velritia.panda.module.common.event.MsgEvent;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.message.MessageFragment;
import com.velritia.panda.module.common.push.PushHelper;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.fragment.TradingFragment;
import com.velritia.panda.module.store.user.fragment.StoreFragment2;

import de.greenrobot.event.EventBus;

import store.StoreManager;

import java.util.ArrayList;
import java.util.List;

public class StoreMainActivity extends BaseActivity {

    @BindView(R.id.main_vp)
    public ViewPager mVP;

    @BindView(R.id.main_cash)
    ImageView mIVCash;

    @BindView(R.id.main_message_point)
    ImageView mIVMessagePoint;

    @BindView(R.id.main_message)
    ImageView mIVMessage;

    @BindView(R.id.main_shop_point)
    ImageView mIVShopPoint;

    @BindView(R.id.main_shop)
    ImageView mIVShop;

    @BindView(R.id.trading_guide)
    View tradingGuide;

    @OnClick(R.id.main_cash)
    void cash() {
        // Page indices here must match the order in which initFragments adds the fragments and
        // initViewPager adds the tab icons.
        mVP.setCurrentItem(0, false);
    }

    @OnClick(R.id.main_message)
    void message() {
        mVP.setCurrentItem(1, false);
    }

    @OnClick(R.id.main_shop)
    void shop() {
        mVP.setCurrentItem(2, false);
    }

    @OnTouch(R.id.trading_guide)
    boolean tradingGuide(MotionEvent event) {
        // Consuming the down event hides the overlay on first touch and keeps that touch from
        // reaching views beneath it; other actions are not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tradingGuide.setVisibility(View.GONE);
            return true;
        } else return false;
    }

    @OnClick(R.id.trading_guide_dismiss)
    void tradingGuideDismiss() {
        tradingGuide.setVisibility(View.GONE);
    }

    /**
     * Index order 0, 1, 2 is shared with tabIcons, the tab click handlers, and the page switches
     * in handleIntent.
     */
    List<Fragment> fragments;

    MessageFragment messageFragment;

    private List<ImageView> tabIcons;

    private MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_main);
        ButterKnife.bind(this);

        // Registration lets the onEvent methods receive posts; it is undone in onDestroy, so
        // events after destruction are not delivered here.
        EventBus.getDefault().register(this);

        getTitleBar().hideBackButton();

        initFragments();
        initViewPager();

        // Only reads the stored flag; when it was never written, the default false keeps the dot
        // hidden.
        refreshMessagePoint();

        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Leaving this screen clears every notification the app has posted and releases the
        // database opened in initDatabase.
        NotificationManager nm=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancelAll();
        DbPlugin.getInstance().dispose();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle bundle = new Bundle();
        // The tab index is nested in its own bundle under statusKey, which is the shape
        // onRestoreInstanceState reads back.
        bundle.putInt(tabIndexKey, mVP.getCurrentItem());
        outState.putBundle(statusKey, bundle);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState.getBundle(statusKey);
        if (bundle != null) {
            int index = bundle.getInt(tabIndexKey);
            // This runs after onCreate has already set the adapter, so the saved index refers to
            // the same three pages.
            mVP.setCurrentItem(index);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }
    /* 退出 */

    private int backPressCount;

    private final String statusKey = "status";

    private final String tabIndexKey = "tab_index";

    /**
     * Posted after each first back press to return the counter to zero, so a second press counts
     * only if it comes inside the delay.
     */
    private Runnable exitResetTask = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    @Override
    public void onBackPressed() {
        // Example: first press moves the count from 0 to 1, shows the toast and schedules the
        // reset 1800 ms later; a second press within that window sees 1 and exits. A later press
        // sees 0 again. Removing pending callbacks before posting keeps a single reset in flight.
        if (backPressCount == 1) {
            super.onBackPressed();
        } else {
            backPressCount += 1;

            // 延时重置计数值
            getHandler().removeCallbacks(exitResetTask);
            getHandler().postDelayed(exitResetTask, 1800);

            ToastUtils.show(this, "再按一次退出应用");
        }
    }

    /**
     * Type 1 shows the shop dot and type 2 hides it; every other type, including the 3 that
     * handleIntent posts, is ignored here.
     */
    public void onEvent(AppEvent e) {
        switch (e.getEventType()) {
            case 1:
                mIVShopPoint.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIVShopPoint.setVisibility(View.GONE);
                break;
        }
    }

    public void onEvent(UserEvent e) {
        // Type 1 drops push registration before closing the screen.
        if (e.getEventType() == 1) {
            PushHelper.unregisterPush(this);
            finish();
        }
    }

    public void onEvent(StoreEvent e) {
        int eventType = e.getEventType();
        // Types 0 and 2 re-run bindPushAlias so the push alias follows the current store.
        if (eventType == 0 || eventType == 2)
            bindPushAlias();
    }

    public void onEvent(MsgEvent e) {
        // A type 0 message event only raises the flag when the message tab is not showing; the
        // view is then refreshed from the flag.
        if (e.getEventType() == 0) {
            updateMessageRedPoint();
            refreshMessagePoint();
        }
    }

    /**
     * Each role has its own preference key, so the overlay appears at most once for the main store
     * role and once for any other role; the flag is set to false before the overlay is shown.
     */
    public void refreshGuide(View view) {
        Role role = UserSession.getCurrentRole();
        if (role == Role.MAIN_STORE) {
            boolean tradingGuide = SharedPrefs.getBoolean2("store_trading_guide", true);
            if (tradingGuide) {
                SharedPrefs.putBoolean2("store_trading_guide", false);
                this.tradingGuide.setVisibility(View.VISIBLE);
            }
        } else {
            boolean tradingGuide = SharedPrefs.getBoolean2("sub_store_trading_guide", true);
            if (tradingGuide) {
                SharedPrefs.putBoolean2("sub_store_trading_guide", false);
                this.tradingGuide.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateMessageRedPoint() {
        // Page 1 is the message tab: viewing it marks messages as seen, and on any other page a
        // new message raises the dot.
        if (mVP.getCurrentItem() == 1) {
            SharedPrefs.putBoolean2("red_point_message", false);
        } else {
            SharedPrefs.putBoolean2("red_point_message", true);
        }
    }

    private void refreshMessagePoint() {
        if (SharedPrefs.getBoolean2("red_point_message", false)) {
            mIVMessagePoint.setVisibility(View.VISIBLE);
        } else {
            mIVMessagePoint.setVisibility(View.GONE);
        }
    }

    private void initFragments() {
        // Push binding and database setup happen here, before the pager gets the adapter.
        bindPushAlias();

        fragments = new ArrayList<>();

        // 0 交易管理
        TradingFragment tradingFragment = new TradingFragment();
        fragments.add(tradingFragment);

        // 1 消息提醒
        messageFragment = new MessageFragment();
        fragments.add(messageFragment);

        // 2 店铺中心
        StoreFragment2 financeFragment = new StoreFragment2();
        fragments.add(financeFragment);

        // The adapter holds the same list, so the order of adds above decides which fragment each
        // page shows.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);

        // 数据库
        initDatabase();
    }

    private void initDatabase() {
        DbPlugin.getInstance().initDatabase();
    }

    private void initViewPager() {
        tabIcons = new ArrayList<>();
        tabIcons.add(mIVCash);
        tabIcons.add(mIVMessage);
        tabIcons.add(mIVShop);

        mVP.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so the message fragment stays
        // reachable from handleIntent.
        mVP.setOffscreenPageLimit(3);
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the pair being dragged; the guard skips the last
                // page, where position + 1 would be out of range. Example: halfway from page 0 to
                // 1, offset 0.5 gives both icons alpha 0.5.
                if (position < tabIcons.size() - 1) {
                    tabIcons.get(position).setAlpha(1 - positionOffset);
                    tabIcons.get(position + 1).setAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // After a page settles, only its icon is left at full alpha and the rest are set
                // to 0.
                resetIconAlpha();
                tabIcons.get(position).setAlpha(1);

                // Opening the message tab clears the flag, since the current item is 1, and hides
                // the dot.
                if (position == 1) {
                    updateMessageRedPoint();
                    refreshMessagePoint();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A missing session leaves push unchanged. The alias is registered with the store's phone only
     * when both stores load and their ids compare equal with ==; otherwise push is unregistered.
     */
    public void bindPushAlias() {
        StoreManager storeManager = (StoreManager) UserSession.currentSession();
        if (storeManager == null) return;
        Store currentStore = storeManager.getStore();
        Store store = storeManager.loadCurrentUser();
        if (currentStore != null && store != null && currentStore.getId() == store.getId()) {
            PushHelper.registerAlias(currentStore.getPhone());
        } else PushHelper.unregisterPush(this);
    }

    private void resetIconAlpha() {
        for (ImageView imageView : tabIcons)
            imageView.setAlpha(0f);
    }

    private void handleIntent(Intent intent) {
        // The 500 ms delay gives the message fragment time to create its inner pager; if it is
        // still not ready, the checks below drop the request.
        postRunnableDelayed(new Runnable() {
            @Override
            public void run() {
                int type = intent.getIntExtra("type", 0);
                // Type 3 is passed on as an AppEvent before the view checks, so it does not depend
                // on the pager being ready.
                if (type == 3) {
                    EventBus.getDefault().post(new AppEvent(3));
                    return;
                }

                if (mVP == null || fragments == null || messageFragment == null || messageFragment.messageVp == null) {
                    return;
                }

                // Types 1, 2 and 4 all open the message tab and pick inner page 2, 0 or 1; type 0
                // (the default) and unknown types change nothing.
                switch (type) {
                    case 1:
                        mVP.setCurrentItem(1, false);
                        messageFragment.messageVp.setCurrentItem(2, false);
                        break;
                    case 2:
                        mVP.setCurrentItem(1, false);
                        messageFragment.messageVp.setCurrentItem(0, false);
                        break;
                    case 4:
                        mVP.setCurrentItem(1, false);
                        messageFragment.messageVp.setCurrentItem(1, false);
                        break;
                }
            }
        }, 500);

    }

    /**
     * Serves fragments from a fixed list; FragmentPagerAdapter keeps created fragments in the
     * FragmentManager, so getItem is asked only for pages not already present.
     */
    private class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private List<Fragment> fragments;

        MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
