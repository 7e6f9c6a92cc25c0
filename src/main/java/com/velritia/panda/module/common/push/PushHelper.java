/*
 * Binds the signed-in user's alias to three push services (JPush, XGPush and the Getui
 * PushManager) and undoes those bindings on sign-out. registerAlias caches the alias under "ALIAS"
 * in SharedPrefs before anything else, because the bind tasks, the role helpers and resumePush all
 * read it back from there instead of from their arguments. A failed JPush or XG bind reposts the
 * task held in the static field on the main looper after RETRY_DELAY_MS, and does so again on
 * every further failure. initPush also opens a MusicServiceConnection, which registerAlias and
 * unregisterPush use to start and stop playback.
 */
package com.velritia.panda.module.common.push;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.velritia.panda.MApplication;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.user.UserSession;
import com.example.android.uamp.media.MusicService;
import com.example.android.uamp.media.MusicServiceConnection;
import com.igexin.sdk.PushManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息推送管理类
 * 集成极光推送、信鸽和个推
 */
public final class PushHelper {

    /**
     * Wait of 5000 ms before a failed JPush or XG bind is tried again.
     */
    private static final int RETRY_DELAY_MS = 5 * 1000;
    private static final String TAG = "PushManager";


    /**
     * Hold the newest bind tasks; retry callbacks post whatever these fields hold when the failure
     * arrives, so a later registerAlias also replaces the task that gets retried.
     */
    private static AliasBindTask aliasTask;
    private static AccountBindTask accountTask;

    /**
     * Null until initPush runs; every media call below checks it first.
     */
    private static MusicServiceConnection musicClient;

    // 构造方法私有化
    private PushHelper() {}

    /**
     * 初始化推送配置
     */
    public static void initPush(Context ctx) {
        // JPush and Getui are initialized here; Getui is given GtDemonService and GtPushService as
        // its service classes.
        JPushInterface.init(ctx);
        PushManager.getInstance().initialize(MApplication.getContext(), GtDemonService.class);
        PushManager.getInstance().registerPushIntentService(MApplication.getContext(), GtPushService.class);

        // The null check keeps a single connection across repeated initPush calls.
        if(musicClient == null) {
            musicClient = MusicServiceConnection.getInstance(ctx, new ComponentName(ctx, MusicService.class));
        }
    }



    /**
     * 信鸽和极光推送的debug设置
     *
     * @param debug true or false
     */
    public static void setDebugMode(Context ctx, boolean debug) {
        JPushInterface.setDebugMode(debug);
        XGPushConfig.enableDebug(ctx, debug);
    }


    /**
     * 注册角色TAG标签(适用信鸽)
     *
     * @param ctx 上下文
     */
    static void setRoleTag(Context ctx) {
        //信鸽Tag
        XGPushManager.setTag(ctx, getRoleTag());
    }


    /**
     * 注册推送(适用信鸽、极光和个推)
     * </p>
     * 注意：注册失败时会延迟重试
     *
     * @param aliasId 推送别名
     */
    public static void registerAlias(String aliasId) {


        // The alias must be cached first, since both tasks read it from SharedPrefs; an empty
        // alias makes both tasks return without binding anything.
        Context ctx = MApplication.getContext();
        SharedPrefs.putCacheString("ALIAS", aliasId);
        Logger.logInfo(TAG, "registerPush---" + aliasId);

        // run() is called directly, so the first attempt happens on the caller's thread; only
        // retries go through a Handler.
        aliasTask = new AliasBindTask(aliasId);
        aliasTask.run();

        accountTask = new AccountBindTask(aliasId);
        accountTask.run();


        // Only the length of the Getui client id goes to MobclickAgent (0 when it is null). A
        // 32-character id, for example, is sent as "32".
        String clientId = PushManager.getInstance().getClientid(ctx);
        MobclickAgent.onEvent(ctx, "gt_clientid", (clientId == null ? 0 : clientId.length()) + "");
        PushManager.getInstance().bindAlias(ctx, aliasId);

        //通知MediaService
        if(musicClient != null && musicClient.getTransportControls() != null) {
            // This runs only after initPush has created the connection and transport controls
            // exist; otherwise no playback request is sent.
            musicClient.getTransportControls().playFromMediaId("11111", null);
        }

    }


    /**
     * 注销推送，实际调用的是解绑操作(适用信鸽、极光和个推)
     *
     * @param ctx 上下文
     */
    public static void unregisterPush(Context ctx) {
        // JPush gets an empty alias and tag set, XG is re-registered under account "*" instead of
        // being unbound, and Getui unbinds the cached alias, which stays cached for resumePush.
        clearJPushAlias(ctx);
        registerXgPush(ctx);
        String alias = SharedPrefs.getCacheString("ALIAS", null);
        PushManager.getInstance().unBindAlias(MApplication.getContext(), alias, true);

        //退出
        if(musicClient != null && musicClient.getTransportControls() != null) {
            musicClient.getTransportControls().stop();
        }
    }

    /**
     * 恢复推送(适用个推和信鸽)
     */
    public static void resumePush(Context ctx) {
        // Without a cached alias there is nothing to restore. Otherwise Getui is re-initialized
        // and accountTask is posted to the main looper to repeat the XG registration.
        String alias = SharedPrefs.getCacheString("ALIAS", null);
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        PushManager.getInstance().initialize(ctx, GtDemonService.class);

        new Handler(ctx.getMainLooper()).post(accountTask);
    }

    /**
     * unregisterPush() 调用的方法 (适用极光推送)
     *
     * @param ctx 上下文
     */
    private static void clearJPushAlias(Context ctx) {
        if (ctx == null) {
            return;
        }
        // The callback only logs the outcome; code 0 counts as success.
        JPushInterface.setAliasAndTags(ctx, "", new HashSet<>(), new TagAliasCallback() {

            @Override
            public void gotResult(int code, String arg1, Set<String> arg2) {
                if (code == 0)
                    Logger.logInfo(TAG, "极光推送注销成功");
                else
                    Logger.logInfo(TAG, "极光推送注销失败");
            }
        });
    }

    /**
     * unregisterPush() 调用的方法 (适用信鸽推送)
     * 以账号 "*" 重新注册信鸽推送
     *
     * @param ctx 上下文
     */
    private static void registerXgPush(Context ctx) {
        // Both callbacks are empty, so the outcome of this registration is ignored.
        XGPushManager.registerPush(ctx, "*"
                , new XGIOperateCallback() {

                    @Override
                    public void onSuccess(Object arg0, int arg1) {

                    }

                    @Override
                    public void onFail(Object arg0, int arg1, String arg2) {
                    }
                });
    }

    // XG 角色标签以role:0/1/2/3
    private static String getRoleTag() {
        // Returns empty when no alias is cached; otherwise maps the current role to "role:0" to
        // "role:3", so CASHIER yields "role:2". A role outside these four cases keeps "0".
        if (isAliasEmpty()) {
            return "";
        }
        String result = "0";
        switch (UserSession.getCurrentRole()) {
            case MAIN_STORE:
                result = "role:0";
                break;
            case SUB_STORE:
                result = "role:1";
                break;
            case CASHIER:
                result = "role:2";
                break;
            case FINANCIER:
                result = "role:3";
                break;
        }
        return result;
    }

    // JG 角色标签以role_0/1/2/3
    private static String getRoleAlias() {
        // Same mapping with underscores ("role_2" for CASHIER); AliasBindTask uses it as the only
        // JPush tag.
        if (isAliasEmpty()) {
            return "";
        }
        String result = "0";
        switch (UserSession.getCurrentRole()) {
            case MAIN_STORE:
                result = "role_0";
                break;
            case SUB_STORE:
                result = "role_1";
                break;
            case CASHIER:
                result = "role_2";
                break;
            case FINANCIER:
                result = "role_3";
                break;
        }
        return result;
    }

    private static boolean isAliasEmpty() {
        String alias = SharedPrefs.getCacheString("ALIAS", null);
        return TextUtils.isEmpty(alias);
    }


    /**
     * Registers with XG and, on success, binds the cached alias as the XG account and applies the
     * role tag; on failure it schedules accountTask to run again.
     */
    static class AccountBindTask implements Runnable {

        private String alias;

        AccountBindTask(String alias) {
            this.alias = alias;
        }

        @Override
        public void run() {
            // The alias is read from the cache, so it reflects the latest registerAlias call even
            // when this is a delayed retry.
            final String account = SharedPrefs.getCacheString("ALIAS", null);
            if (TextUtils.isEmpty(account)) {
                return;
            }
            final Context ctx = MApplication.getContext();

            XGPushManager.registerPush(ctx, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {
                    Logger.logInfo(TAG, "信鸽推送注册成功");
                    XGPushManager.bindAccount(ctx, account);
                    setRoleTag(ctx);
                }

                @Override
                public void onFail(Object o, int i, String s) {
                    Logger.logInfo(TAG, "信鸽推送注册失败");
                    // Posts the static task, which is this one unless registerAlias has replaced
                    // it since.
                    new Handler(ctx.getMainLooper()).postDelayed(accountTask, RETRY_DELAY_MS);
                }
            });

        }
    }

    /**
     * Sets the cached alias on JPush together with a single role tag; any non-zero result code
     * schedules aliasTask to run again.
     */
    static class AliasBindTask implements Runnable {

        private String alias;

        AliasBindTask(String alias) {
            this.alias = alias;
        }

        @Override
        public void run() {
            final String ALIAS = SharedPrefs.getCacheString("ALIAS", null);
            if (TextUtils.isEmpty(ALIAS)) {
                return;
            }
            final Context ctx = MApplication.getContext();
            Set<String> tags = new HashSet<>();
            // Because run() has already returned on an empty alias, getRoleAlias here never takes
            // its empty-string branch.
            tags.add(getRoleAlias());

            JPushInterface.setAliasAndTags(ctx, ALIAS,
                    tags, (code, arg1, arg2) -> onAliasResult(ctx, code, arg1, arg2));
        }


        /**
         * Code 0 only logs; any other code reposts aliasTask on the main looper after
         * RETRY_DELAY_MS.
         */
        private static void onAliasResult(Context ctx, int code, String arg1, Set arg2) {
            if (code == 0) {
                Logger.logInfo(TAG, "极光推送注册成功");
            } else {
                Logger.logInfo(TAG, "极光推送注册失败");
                new Handler(ctx.getMainLooper()).postDelayed(aliasTask, RETRY_DELAY_MS);
            }
        }


    }


}
