/*
 * Hosts the cashier's three-tab home screen: a ViewPager whose first page is either an
 * unbound-store page or a trading page, followed by a message page and a shop page. Three tab
 * icons sit above the pager, and their alpha cross-fades as the user pages. onCreate binds the
 * views, builds the fragment list (registering a push alias and opening the database), wires the
 * pager, shows the message dot from a stored flag and then acts on the launching intent. EventBus
 * events toggle the shop dot, swap the first page, update the message dot or close the screen.
 * onDestroy unregisters from EventBus, clears notifications and disposes the database.
 */
package com.velritia.panda.module.cashier;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.db.DbPlugin;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.module.cashier.user.fragment.CashierFragment2;
import com.velritia.panda.module.cashier.user.fragment.UnboundStoreFragment;
import com.velritia.panda.module.common.event.AppEvent;
import com.velritia.panda.module.common.event.CashInMsgEvent;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.message.MessageFragment;
import com.velritia.panda.module.common.push.PushHelper;
import com.velritia.panda.module.store.cash.fragment.TradingFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import cashier.session.ClerkUser;
import ui.fragment.BaseFragment;

/**
 * *** 收银端主页 ***
 */
public class CashierMainActivity extends BaseActivity {

    @BindView(R.id.clerk_vp) ViewPager mVP;
    @BindView(R.id.clerk_cash) ImageView mIVCash;
    @BindView(R.id.clerk_message) ImageView mIVMessage;
    @BindView(R.id.clerk_message_point) ImageView mIVMessagePoint;
    @BindView(R.id.clerk_shop) ImageView mIVShop;
    @BindView(R.id.clerk_shop_point) ImageView mIVShopPoint;

    /**
     * Both first-page candidates are created up front and kept here, so StoreEvent handling can
     * swap slot 0 between them without rebuilding anything.
     */
    private TradingFragment tradingFragment;
    private UnboundStoreFragment cashierFragment;

    private MainPagerAdapter pagerAdapter;
    /**
     * This is the same list instance the adapter holds, so a set() here is seen by the adapter
     * after notifyDataSetChanged.
     */
    private List<BaseFragment> fragments;

    /**
     * Tab icons in page order (cash, message, shop); their indexes must match the pager positions
     * used in onPageScrolled and onPageSelected.
     */
    private List<ImageView> tabIcons;

    /**
     * Tab clicks jump straight to pages 0, 1 and 2 without smooth scrolling; onPageSelected then
     * updates the icon alphas.
     */
    @OnClick(R.id.clerk_cash)
    void cash() {
        mVP.setCurrentItem(0, false);
    }

    @OnClick(R.id.clerk_message)
    void message() {
        mVP.setCurrentItem(1, false);
    }

    @OnClick(R.id.clerk_shop)
    void shop() {
        mVP.setCurrentItem(2, false);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_main);
        ButterKnife.bind(this);
        getTitleBar().getBackButton().setVisibility(View.GONE);
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: initFragments creates pagerAdapter, which setupViewPager attaches, and
        // handleIntent reads fragments and mVP, so it comes last.
        initFragments();
        setupViewPager();
        refreshMessagePoint();
        handleIntent(getIntent());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app has posted, then releases the database opened in
        // initFragments.
        manager.cancelAll();
        DbPlugin.getInstance().dispose();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Number of back presses in the current window; backPressResetTask sets it back to 0.
     */
    private int backPressCount;
    private Runnable backPressResetTask = new Runnable() {
        @Override public void run() {
            backPressCount = 0;
        }
    };

    @Override public void onBackPressed() {
        // A second press within 1800 ms exits. Otherwise the counter goes to 1, any pending reset
        // is cancelled and a new one is scheduled, and a hint is shown. Example: a press at 0 ms
        // shows the toast, and a press at 1000 ms exits; a second press at 2000 ms would show the
        // toast again instead.
        if (backPressCount == 1) {
            super.onBackPressed();
        } else {
            backPressCount ++;
            getHandler().removeCallbacks(backPressResetTask);
            getHandler().postDelayed(backPressResetTask, 1800);
            ToastUtils.show(this, "再按一次退出应用");
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        Bundle status = new Bundle();
        // The tab index goes in a nested "status" bundle, which onRestoreInstanceState reads back.
        status.putInt("tab_index", mVP.getCurrentItem());
        outState.putBundle("status", status);
        super.onSaveInstanceState(outState);
    }

    @Override protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        Bundle status = savedInstanceState.getBundle("status");
        // Without the status bundle the pager stays on its current page; an absent tab_index reads
        // as 0.
        if (status != null) {
            int tabIndex = status.getInt("tab_index");
            mVP.setCurrentItem(tabIndex);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

	/*
     * Event Bus Start
	 */

    /**
     * 根据事件显示或隐藏店铺红点
     */
    public void onEvent(AppEvent event) {
        // Type 1 shows the shop dot and type 2 hides it; other types are ignored.
        switch(event.getEventType()){
            case 1:
                mIVShopPoint.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIVShopPoint.setVisibility(View.GONE);
                break;
        }
    }

    public void onEvent(UserEvent event) {
        switch(event.getEventType()){
            // Type 1 drops the push registration and closes the home screen; other types are
            // ignored.
            case 1:
                PushHelper.unregisterPush(this);
                finish();
                break;
        }
    }

    public void onEvent(StoreEvent event) {
        switch (event.getEventType()) {
            // Type 0 puts the trading page in slot 0 and type 2 the unbound-store page; other
            // types change nothing.
            case 0:
                showTradingTab();
                break;

            case 2:
                showCashierTab();
                break;
        }
    }

    private void toggleMessageRedPoint() {
        // The message flag is cleared while the message tab (position 1) is showing and set on any
        // other tab; refreshMessagePoint then mirrors the flag on screen.
        if (mVP.getCurrentItem() == 1) {
            SharedPrefs.putBoolean2("red_point_message", false);
        } else {
            SharedPrefs.putBoolean2("red_point_message", true);
        }
    }

    public void onEvent(CashInMsgEvent event) {
        switch (event.getEventType()) {
            case 1: // cashIn msg toggle red point
                toggleMessageRedPoint();
                refreshMessagePoint();
                break;
        }
    }

	/*
     * Event Bus End
	 */

    private void refreshMessagePoint() {
        // Reads the persisted flag, which defaults to hidden when it was never written.
        if (SharedPrefs.getBoolean2("red_point_message", false)) { mIVMessagePoint.setVisibility(View.VISIBLE); }
        else                                                     { mIVMessagePoint.setVisibility(View.GONE); }
    }

    private void initFragments() {
        // 用手机号注册推送别名
        ClerkUser clerkUser = ClerkUser.getInstance();
        // The push alias is the cashier's phone plus "_cashier"; registration is skipped when
        // there is no session user or no cashier.
        if (clerkUser != null) {
            Cashier cashier = clerkUser.getCashier();
            if (cashier != null) PushHelper.registerAlias(cashier.getPhone().concat("_cashier"));
        }
        fragments = new ArrayList<>();
        cashierFragment = new UnboundStoreFragment();
        tradingFragment = new TradingFragment();
        // Slot 0 depends on whether a store is selected: with none, it holds the unbound-store
        // page, otherwise the trading page.
        if (ClerkUser.getInstance().getStore() == null) {
            fragments.add(cashierFragment);
        } else {
            fragments.add(tradingFragment);
        }
        MessageFragment messageFragment = new MessageFragment();
        fragments.add(messageFragment);
        CashierFragment2 shopFragment = new CashierFragment2();
        fragments.add(shopFragment);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        // The database is opened here and disposed in onDestroy.
        openDatabase();
    }

    private void openDatabase() {
        DbPlugin.getInstance().initDatabase();
    }

    private void setupViewPager() {
        tabIcons = new ArrayList<>();
        tabIcons.add(mIVCash);
        tabIcons.add(mIVMessage);
        tabIcons.add(mIVShop);
        mVP.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        mVP.setOffscreenPageLimit(3);
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Cross-fades the current icon with the next one. The bound check keeps position +
                // 1 in range, so nothing fades past the last page. Example: position 0 with offset
                // 0.3 gives cash an alpha of 0.7 and message an alpha of 0.3.
                if (position < tabIcons.size() - 1) {
                    tabIcons.get(position).setAlpha(1f - positionOffset);
                    tabIcons.get(position + 1).setAlpha(positionOffset);
                }
            }

            @Override public void onPageSelected(int position) {
                // All icons go to alpha 0 and only the selected one to 1; selecting the message
                // page also re-evaluates its dot flag and redraws the dot.
                resetTabIcons();
                tabIcons.get(position).setAlpha(1f);
                if (position == 1) {
                    toggleMessageRedPoint();
                    refreshMessagePoint();
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void resetTabIcons() {
        for (ImageView tabIcon : tabIcons) {
            tabIcon.setAlpha(0f);
        }
    }

    /**
     * 根据 intent 的 type 切换页面：1、2 打开消息页对应子页，3 发送 AppEvent
     */
    private void handleIntent(final Intent intent) {
        postRunnable(new Runnable() {
            @Override public void run() {
                // Type 3 only posts AppEvent(3) and returns; this activity's own AppEvent handler
                // acts on types 1 and 2 only.
                int intentType =  intent.getIntExtra("type",0);
                if(intentType==3){
                    EventBus.getDefault().post(new AppEvent( 3));
                    return;
                }
                // The remaining types need the pager built and the message page at index 1.
                if (mVP == null || fragments == null) return;
                if (!(fragments.get(1) instanceof MessageFragment)) return;
                MessageFragment messageFragment = ((MessageFragment) fragments.get(1));
                if (messageFragment == null) return;
                switch (intentType) {
                    // Type 1 opens the message tab on its inner page 2, and type 2 on inner page
                    // 0; other types do nothing.
                    case 1:
                        mVP.setCurrentItem(1, false);
                        messageFragment.messageVp.setCurrentItem(2);
                        break;

                    case 2:
                        mVP.setCurrentItem(1, false);
                        messageFragment.messageVp.setCurrentItem(0);
                        break;
                }
            }
        });
    }

    /**
     * Replaces slot 0 and refreshes; because getItemPosition returns POSITION_NONE, the pager
     * re-requests every page.
     */
    private void showCashierTab() {
        fragments.set(0, cashierFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    private void showTradingTab() {
        fragments.set(0, tradingFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        /**
         * Ids come from the fragment's hash code, so a fragment swapped in at position 0 gets a
         * new id. FragmentPagerAdapter therefore does not reuse the old fragment stored under the
         * former id.
         */
        @Override public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        @Override public int getItemPosition(Object object) {
            // Every current page is reported as no longer present, so each notifyDataSetChanged
            // makes the pager rebuild its pages instead of keeping them.
            return POSITION_NONE;
        }

    }

}
