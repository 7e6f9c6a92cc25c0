/*
 * Application subclass that sets up crash handling, image loading and push on start, and serves as
 * the global source of a Context. It holds a static instance and public static feature flags,
 * offers environment checks backed by preferences, and handles logout. Logout ends the current
 * user session and reopens the login selection screen in a fresh task.
 */
package com.velritia.panda;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velritia.panda.common.tools.CrashHandler;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.push.PushHelper;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;

/**
 * 应用入口：全局 Context、渠道开关、退出登录
 */
public class MApplication extends Application {
    /**
     * Set in onCreate; getContext and logout fail if called before the application is created.
     */
    private static MApplication instance;

    /** 调试版：输出详细日志，长按 logo 可切换环境 */
    public static boolean isDebug = AppConfig.DEBUG;
    /** 带内置打印机的收银设备版本（收款推送时打印小票，隐藏版本升级） */
    public static boolean hasPrinter = false;
    /**
     * These flags start false and nothing in this class changes them; they are public and can be
     * set from anywhere.
     */
    public static boolean supportPrint = false;
    public static boolean supportCardPay = false;
    public static boolean cloudPrintEnabled = false;
    public static boolean hideBluetoothPrint = false;
    public static boolean skipUpdateCheck = false;
    public static boolean updateDisabled = false;
    /** 应用市场审核版本，隐藏版本升级 */
    public static boolean isReviewVersion = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the initializers below, and anything they call, can already use
        // getContext.
        instance = this;
        CrashHandler.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        PushHelper.setDebugMode(this, isDebug);
        PushHelper.initPush(this);
    }

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static boolean isDebugMode() {
        return isDebug;
    }

    /**
     * 是否测试环境（登录页长按 logo 切换，保存在 environment）
     */
    public static boolean isTestEnv() {
        // Read from the environment preference, defaulting to false, so the non-test environment
        // applies until the flag is set.
        return SharedPrefs.getBoolean2("environment", false);
    }

    /**
     * 测试版本才接收标记为 test 的推送
     */
    public static boolean isTestVersion() {
        // Returns the same value as isDebug.
        return isDebug;
    }

    /**
     * 退出当前登录的用户并回到登录选择页
     */
    public static void logout() {
        UserSession session = UserSession.currentSession();
        // When there is no current session, no logout call is made, but the login screen still
        // opens.
        if (session != null) {
            session.logout();
        }
        Intent intent = new Intent(getContext(), LoginSelectActivity.class);
        // NEW_TASK is required when starting from the application context, and CLEAR_TASK drops
        // every screen in that task so Back cannot return past the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 退出体验账号
     */
    public static void exitTestMode() {
        // Leaving the trial account is the same as a plain logout.
        logout();
    }
}
