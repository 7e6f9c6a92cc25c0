/*
 * Base for the per-role login sessions. Each subclass keeps one cached user and one selected
 * store, each mirrored as a JSON string in SharedPrefs under userKey and storeKey. Getters return
 * the in-memory copy when it is set; otherwise they parse the stored JSON, and a parse failure
 * logs the user out or drops the store. Login, refresh and logout post UserEvent 0, 1 and 2, while
 * select, switch and store logout post StoreEvent 0, 1 and 2. The static helpers find the active
 * session by probing the store, clerk and finance singletons in that order, and return -1, an
 * empty string or false when none holds a user.
 */
package com.velritia.panda.module.common.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.common.User;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.event.UserEvent;
import com.umeng.analytics.MobclickAgent;

import cashier.session.ClerkUser;
import de.greenrobot.event.EventBus;
import app.finance.user.FinanceUser;
import store.StoreManager;

/**
 * 需要登录的各类用户（店铺、收银员、财务）会话的基类，子类实现其中的loadCurrentUser()和isDemoAccount()方法
 * 用户信息和店铺信息分别按userKey和storeKey保存在SharedPreferences中
 * 通过currentSession()来获取当前存在用户的会话，没有已登录用户时返回null
 */
public abstract class UserSession<T extends User> {
    /**
     * Written over cleared JSON; both getters treat an empty stored string as no data.
     */
    private final String blank = "";

    protected String userKey;

    /**
     * Null means not yet loaded, so getUser() falls back to reading SharedPrefs.
     */
    protected T user = null;

    protected String storeKey;

    /**
     * Private, so subclasses reach it only through getStore() and the save, select, switch and
     * clear methods.
     */
    private Store store = null;

    /**
     * 返回当前用户
     */
    public abstract T loadCurrentUser();

    /**
     * 是否体验账号
     */
    public abstract boolean isDemoAccount();

    /**
     * Static and shared by all sessions; getCurrentRole() returns it only when no session holds a
     * user.
     */
    private static Role currentRole = Role.NONE;

    /**
     * 依次判断各会话中是否有用户，来决定当前用户的身份（store、clerk或finance）
     */
    public static UserSession currentSession() {
        // Each probe may parse cached JSON on its first call, and a parse failure there logs that
        // session out, so the probe then moves on to the next role.
        if (StoreManager.getInstance().getUser(Store.class) != null) {
            return StoreManager.getInstance();
        } else if (ClerkUser.getInstance().getUser(Cashier.class) != null) {
            return ClerkUser.getInstance();
        } else if (FinanceUser.getInstance().getUser(Finance.class) != null) {
            return FinanceUser.getInstance();
        } else {
            return null;
        }
    }

    /**
     * 同currentSession()
     */
    public static UserSession getInstance() {
        return currentSession();
    }

    public static void setCurrentRole(Role ex) {
        currentRole = ex;
    }

    public static Role getCurrentRole() {
        // Main or sub store is decided by comparing the store user's id with its mainstore_id: id
        // 12 with mainstore_id 12 gives MAIN_STORE, and id 15 with mainstore_id 12 gives
        // SUB_STORE.
        Store currentUser = StoreManager.getInstance().getUser(Store.class);
        if (currentUser != null) {
            if (currentUser.getId() == currentUser.getMainstore_id()) {
                return Role.MAIN_STORE;
            } else {
                return Role.SUB_STORE;
            }
        } else if (ClerkUser.getInstance().getUser(Cashier.class) != null) {
            return Role.CASHIER;
        } else if (FinanceUser.getInstance().getUser(Finance.class) != null) {
            return Role.FINANCIER;
        } else {
            //没有已登录的用户，友盟统计后返回记录的身份
            MobclickAgent.onEvent(MApplication.getAppContext(), "exception_logout");

            // The analytics event above fires on every call that finds no user; the fallback is
            // whatever setCurrentRole() last stored, Role.NONE if it was never called.
            return currentRole;
        }
    }

    /**
     * 同getCurrentRole()
     */
    public static Role getRole() {
        return getCurrentRole();
    }

    /**
     * 当前用户为收银员时的收银员id
     */
    public static long getCashierId() {
        // Reads the clerk session directly, whichever role is active.
        return ClerkUser.getInstance().getCashier().getId();
    }

    // === User
    public boolean saveUser(JSONObject usersDetail, Class<T> clazz) {
        // The raw JSON is written before parsing, so the stored data is replaced even when parsing
        // yields null; the result only reports whether user ended up non-null.
        Logger.logDebug("", usersDetail.toJSONString());

        SharedPrefs.putString2(userKey, usersDetail.toJSONString());
        // 解析并保存数据
        user = JSON.parseObject(usersDetail.toJSONString(), clazz);
        return user != null;
    }

    public void clearUser() {
        // Writes blank rather than removing the key, which getUser() reads as no user.
        SharedPrefs.putString2(userKey, blank);
        user = null;
    }

    public boolean loginUser(JSONObject usersDetail, Class<T> clazz) {
        // UserEvent(0) is posted only after a successful save; LoginSelectActivity finishes itself
        // on that type.
        if (saveUser(usersDetail, clazz)) {
            EventBus.getDefault().post(new UserEvent(0));
            return true;
        }
        return false;
    }

    public void logout() {
        // Preferences are reset before the user is cleared and UserEvent(1) is posted, so
        // listeners already see the defaults; the selected store is left in place.
        clearPreferences();
        clearUser();
        EventBus.getDefault().post(new UserEvent(1));
    }

    /**
     * Resets per-account settings to their defaults. Push, speech and print toggles go on, the
     * cached notice and constant amount are cleared, and the marquee close state is reset. The
     * printer address is cleared, with auto-print and the two warnings on and the payee filter
     * off.
     */
    private void clearPreferences() {
        SharedPrefs.putCacheString("cash_in_constant_amount", null);
        // 取消消息设置中的关闭状态
        SharedPrefs.putBoolean2("system_push", true);
        SharedPrefs.putBoolean2("manager_speech", true);
        SharedPrefs.putBoolean2("manager_print", true);
        SharedPrefs.putBoolean2("clerk_speech", true);
        SharedPrefs.putBoolean2("clerk_print", true);
        // 清除缓存公告
        SharedPrefs.putCacheString("notice", null);
        // 清除滚动公告的关闭状态
        SharedPrefs.putBoolean2("notice_marquee", false);
        // 清除设置
        SharedPrefs.putString2("bt_printers_address", null);
        SharedPrefs.putBoolean2("bt_printer_auto_print", true);
        SharedPrefs.putBoolean2("show_marketing_point", true);
        SharedPrefs.putBoolean2("show_card_add_warning", true);
        SharedPrefs.putBoolean2("gathering_payee_filter", false);
    }

    public boolean refreshUser(JSONObject usersDetail, Class<T> clazz) {
        if (saveUser(usersDetail, clazz)) {
            // Same save as loginUser(), but it posts type 2, which LoginSelectActivity's type-0
            // handler ignores.
            EventBus.getDefault().post(new UserEvent(2));
            return true;
        }
        return false;
    }

    public T getUser(Class<T> clazz) {
        // Checks the memory cache, then SharedPrefs; a missing or empty value returns null without
        // touching user. If parsing throws, logout() wipes the preferences and the user, and null
        // comes back. clazz matters only on the first load.
        if (user != null) {
            return user;
        }
        String userData = SharedPrefs.getString2(userKey, blank);
        if (TextUtils.isEmpty(userData)) {
            return null;
        }
        // json parse user data from disk
        if (user == null) {
            try {
                user = JSON.parseObject(userData, clazz);
            } catch (Exception e) {
                e.printStackTrace();
                logout();
            }
        }
        return user;
    }

    /**
     * 获取当前用户的id
     */
    public static long getUserId() {
        UserSession currentUser = currentSession();
        if(currentUser != null){
            // -1 covers both no active session and a session whose loadCurrentUser() yields null.
            User user = currentUser.loadCurrentUser();
            if(user == null){
                return -1;
            }
            return user.getId();
        }
        return -1;
    }

    /**
     * 获取当前用户的access_token
     */
    public static String getAccessToken() {
        UserSession currentUser = currentSession();
        if(currentUser != null){
            User user = currentUser.loadCurrentUser();
            if(user == null){
                return "";
            }
            return user.getAccess_token();
        }
        return "";
    }

    // === Store
    public boolean saveStore(Store shop) {
        // Only a non-empty serialised result is written, and only then is the in-memory store
        // replaced.
        String storeJson = JSON.toJSONString(shop);
        if (!TextUtils.isEmpty(storeJson)) {
            SharedPrefs.putString2(storeKey, storeJson);
            store = shop;
            return true;
        }
        return false;
    }

    public void clearStore() {
        SharedPrefs.putString2(storeKey, blank);
        store = null;
    }

    /**
     * 保存并选中店铺，之后getStore()会返回该店铺
     * @param shop
     * @return
     */
    public boolean selectStore(Store shop) {
        // Differs from switchStore() only in the StoreEvent type posted: 0 here, 1 there.
        if (saveStore(shop)) {
            store = shop;
            EventBus.getDefault().post(new StoreEvent(0));
            return true;
        }
        return false;
    }

    public void logoutStore() {
        // Also called by getStore() when the stored store JSON cannot be parsed.
        clearStore();
        EventBus.getDefault().post(new StoreEvent(2));
    }

    /**
     * 切换店铺，更新缓存里的store
     * @param shop
     */
    public boolean switchStore(Store shop) {
        if (saveStore(shop)) {
            store = shop;
            EventBus.getDefault().post(new StoreEvent(1));
            return true;
        }
        return false;
    }

    /**
     * 获取当前店铺，内存中没有时从缓存中读取
     */
    public Store getStore() {
        if (store != null) {
            return store;
        }
        try {
            // A parse failure here clears only the store, not the user, and returns null.
            String storeJson = SharedPrefs.getString2(storeKey, blank);
            if (TextUtils.isEmpty(storeJson)) {
                return null;
            }
            // json parse store data from disk
            store = JSON.parseObject(storeJson, Store.class);
            return store;
        } catch (Exception e) {
            e.printStackTrace();
            logoutStore();
            return null;
        }
    }

    /**
     * 获取店铺id
     */
    public static long getStoreId() {
        UserSession currentUser = UserSession.currentSession();
        if (currentUser != null) {
            // The second getStore() call returns the in-memory copy the first one loaded, so the
            // JSON is parsed at most once.
            if (currentUser.getStore() == null) {
                return -1;
            }
            return currentUser.getStore().getId();
        }
        return -1;
    }

    /**
     * 获取主店铺id
     */
    public static long getMainStoreId(){
        UserSession userSession = UserSession.currentSession();
        if(userSession != null){
            if(userSession.getStore() == null){
                return -1;
            }
            return userSession.getStore().getMainstore_id();
        }
        return -1;
    }

    /**
     * 获取当前店铺的名称
     */
    public static String getStoreName() {
        UserSession currentUser = UserSession.currentSession();
        if (currentUser != null) {
            if (currentUser.getStore() == null) {
                return "";
            }
            return currentUser.getStore().getStore_name();
        }
        return "";
    }

    /**
     * 判断当前登录的是否体验账号
     */
    public static boolean isDemoSession(){
        UserSession currentUser = UserSession.currentSession();
        // False when no session is active.
        if (currentUser != null && currentUser.isDemoAccount()) {
            return true;
        }
        return false;
    }
}
