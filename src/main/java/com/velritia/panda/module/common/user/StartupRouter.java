/*
 * Decides which screen the app opens on at launch, then finishes the host activity so it leaves
 * the back stack. route() checks in a fixed order: first the first-run flag, then the store,
 * cashier and finance sessions. The first of these that holds a user decides the target, and with
 * none it falls back to the login selection screen. Within each role, a blank name sends the user
 * to a completion or register screen instead of that role's home. The host's Context must be an
 * Activity, since route() casts it to call finish() and overridePendingTransition().
 */
package com.velritia.panda.module.common.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.panda.GuideActivity;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.RequestHelper;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.cashier.user.activity.StorePickActivity;
import com.velritia.panda.module.cashier.user.activity.UserCompleteActivity;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;
import com.velritia.panda.module.finance.FinanceMainActivity;
import com.velritia.panda.module.finance.user.activity.FinanceRegisterActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import com.velritia.panda.module.store.user.activity.DisplayStoreStateActivity;
import com.velritia.panda.module.store.user.activity.StoreCompleteActivity;

import cashier.session.ClerkUser;
import app.finance.user.FinanceUser;
import store.StoreManager;
import app.ui.BaseView;

/**
 * App 启动的重定向处理，默认指向登录页面；已登录则直接进入首页
 */
public class StartupRouter extends RequestHelper {

    /**
     * The BaseView given here is the one whose Context route() starts every activity from and then
     * finishes.
     */
    public StartupRouter(BaseView host) {
        super(host);
    }

    //缓存有用户信息，则路由进入不同类型用户的mainactivity
    public void route() {
        //判断是否是新用户
        if (SharedPrefs.getBoolean2("is_new_user", true)) {
            //新用户进入引导页
            Intent intent = new Intent(host.getContext(), GuideActivity.class);
            // The flag defaults to true, so a device with nothing stored is treated as new. This
            // branch finishes without the slide transition that every other branch applies.
            host.getContext().startActivity(intent);
            ((Activity) host.getContext()).finish();
            // Returning here keeps a first launch from also reaching the session checks below,
            // which would start a second activity.
            return;
        }

        // The store session is checked before the cashier and finance ones, the same order
        // UserSession.currentSession() uses, so cached data for both a store and a cashier routes
        // as a store.
        Store storeUser = StoreManager.getInstance().loadCurrentUser();

        if (storeUser != null) {
            // A store user with an empty store name goes to StoreCompleteActivity;
            // routeStoreHome() runs only when a name is present.
            if (!TextUtils.isEmpty(storeUser.getStore_name())) {
                routeStoreHome();
            } else {
                Intent intent = new Intent(host.getContext(), StoreCompleteActivity.class);
                host.getContext().startActivity(intent);
            }
            ((Activity) host.getContext()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ((Activity) host.getContext()).finish();
            return;
        }

        // A null result means no cashier is cached, and the finance check comes next.
        Cashier cashierUser = (Cashier) ClerkUser.getInstance().getUser(Cashier.class);

        if (cashierUser != null) {
            if (!TextUtils.isEmpty(cashierUser.getName())) {
                // A named cashier who already has a cached store goes straight to the cashier
                // home; without one, the shop count decides.
                if (ClerkUser.getInstance().getStore() == null) {
                    // Shop count picks the path. With 0, the home opens with no store. With 1,
                    // selectStore() first saves shopinfo[0] and posts StoreEvent(0), so the home
                    // opens with that store already selected. Any other value, negatives included,
                    // opens StorePickActivity with init=true.
                    if (cashierUser.getShopcnt() == 0) {
                        //cashier没有绑定任何门店，路由进入CashierMainActivity
                        Intent intent = new Intent(host.getContext(), CashierMainActivity.class);
                        host.getContext().startActivity(intent);
                    } else if (cashierUser.getShopcnt() == 1) {
                        //cashier 只绑定了一个门店， 直接保存该选择门店的数据并路由进入CashierMainActivity
                        ClerkUser.getInstance().selectStore(cashierUser.getShopinfo()[0]);
                        Intent intent = new Intent(host.getContext(), CashierMainActivity.class);
                        host.getContext().startActivity(intent);
                    } else {
                        //cashier绑定了多个门店信息，路由进入StorePickActivity选择门店
                        Intent intent = new Intent(host.getContext(), StorePickActivity.class);
                        intent.putExtra("init", true);
                        host.getContext().startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(host.getContext(), CashierMainActivity.class);
                    host.getContext().startActivity(intent);
                }
            } else {
                // An empty cashier name leads to UserCompleteActivity before any store logic runs.
                Intent intent = new Intent(host.getContext(), UserCompleteActivity.class);
                host.getContext().startActivity(intent);
            }
            ((Activity) host.getContext()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ((Activity) host.getContext()).finish();
            return;
        }

        Finance financeUser = (Finance) FinanceUser.getInstance().getUser(Finance.class);
        // Finance is the last role checked; an empty name opens FinanceRegisterActivity instead of
        // the finance home.
        if (financeUser != null) {
            if (TextUtils.isEmpty(financeUser.getName())) {
                Intent intent = new Intent(host.getContext(), FinanceRegisterActivity.class);
                host.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(host.getContext(), FinanceMainActivity.class);
                host.getContext().startActivity(intent);
            }
            ((Activity) host.getContext()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            ((Activity) host.getContext()).finish();
            return;
        }

        // 走到这里，表示用户未登录，跳转到登录页以登录用户
        Intent intent = new Intent(host.getContext(), LoginSelectActivity.class);
        // Reached only when the first-run flag is off and none of the three sessions returned a
        // user.
        host.getContext().startActivity(intent);

        ((Activity) host.getContext()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        ((Activity) host.getContext()).finish();
    }

    /**
     * Picks the store home from the selected store's status. The exact string "-2" opens
     * DisplayStoreStateActivity, and anything else, null included, opens StoreMainActivity. The
     * status is read from StoreManager.getStore(), not from the store user loaded in route().
     */
    private void routeStoreHome() {
        if ("-2".equals(StoreManager.getInstance().getStore().getStatus())) {
            Intent intent = new Intent(host.getContext(), DisplayStoreStateActivity.class);
            host.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(host.getContext(), StoreMainActivity.class);
            host.getContext().startActivity(intent);
        }
    }

}
