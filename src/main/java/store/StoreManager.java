/*
 * The lazily created singleton session for store logins (main store or branch), keeping its data
 * under the "manager" and "manager_store" keys of the UserSession base. loadCurrentUser reads the
 * saved user as a Store, and isDemoAccount compares that store's phone with one fixed number.
 * isTrialAccount, isRestricted, isVipEnabled and shouldShowFissionGuide all return that same
 * check. The static id getters pass straight through to getStoreId or getUserId.
 */
package store;

import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.user.UserSession;

/**
 * 店铺（主店、分店）用户的会话，店铺登录后用户信息和选中的店铺都是该店铺
 */
public class StoreManager extends UserSession<Store> {
    private static StoreManager instance;

    private StoreManager() {
        this.userKey = "manager";
        this.storeKey = "manager_store";
    }

    /**
     * synchronized, so two threads cannot each create an instance.
     */
    public static synchronized StoreManager getInstance() {
        if (instance == null) {
            instance = new StoreManager();
        }
        return instance;
    }

    @Override
    public Store loadCurrentUser() {
        return getUser(Store.class);
    }

    // 体验账号时返回true
    @Override
    public boolean isDemoAccount() {
        // Any exception while loading or reading the store is printed and treated as not a demo
        // account.
        try {
            Store store = loadCurrentUser();
            if (store != null && "18811111111".equals(store.getPhone())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否体验账号
     */
    public static boolean isTrialAccount() {
        return getInstance().isDemoAccount();
    }

    /**
     * 体验账号禁用各消息开关
     */
    public boolean isRestricted() {
        return isDemoAccount();
    }

    /**
     * 体验账号直接进入会员卡引导页
     */
    public boolean isVipEnabled() {
        return isDemoAccount();
    }

    /**
     * 体验账号直接进入裂变引导页
     */
    public boolean shouldShowFissionGuide() {
        return isDemoAccount();
    }

    /**
     * 当前用户的会话
     */
    public static UserSession getUserSession() {
        return currentSession();
    }

    /**
     * 当前店铺id
     */
    public static long getCurrentStoreId() {
        return getStoreId();
    }

    /**
     * 查询订单用的店铺id
     */
    public static long getSearchId() {
        // getCurrentStoreId, getSearchId and getDaijinSearchId all return the same getStoreId
        // value.
        return getStoreId();
    }

    /**
     * 查询代金券订单用的店铺id
     */
    public static long getDaijinSearchId() {
        return getStoreId();
    }

    /**
     * 分店登录时分店自身的id
     */
    public static long getSubStoreId() {
        return getUserId();
    }
}
