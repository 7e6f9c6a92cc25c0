/*
 * Builds server addresses on every call by choosing among a system-property override, a test host
 * and a production host. When panda.server is set, each getter returns it, with the endpoint path
 * appended where one applies. Otherwise MApplication.isTestEnv() picks the test or the live
 * constant. Nothing is cached, so a changed property or environment takes effect on the next call.
 */
package com.velritia.panda.common.constant;

import android.text.TextUtils;

import com.velritia.panda.MApplication;

/**
 * 描述：地址集合
 */

public class ServerUrls {

    /**
     * Demo地址
     */
    public static final String testDemoUrl = "https://tshop.merchant.example/demo";
    public static final String demoUrl = "https://shop.merchant.example/demo";
    public static final String taobaoShopUrl = "https://shop.m.taobao.com/shop/shop_index.htm?user_id=1000000000&item_id=100000000000&spm=a1z3i.7c.0.ishopheader";

    /**
     * 消息中心
     */
    private static final String testDataNewsUrl = "https://tdata.merchant.example/appdata_news.php";
    private static final String dataNewsUrl = "https://data.merchant.example/appdata_news.php";

    /**
     * 上传地址
     */
    private static final String testUploadUrl = "https://tshop.merchant.example/uploadify/uploadify";
    private static final String uploadUrl = "https://shop.merchant.example/uploadify/uploadify";

    /**
     * 启动广告
     */
    private static final String splashIndexUrl = "https://shop.merchant.example/splashscreen/index";
    private static final String testSplashIndexUrl = "https://tshop.merchant.example/splashscreen/index";
    private static final String testSplashModianUrl = "https://tshop.merchant.example/splashscreen/modian";
    private static final String splashModianUrl = "https://shop.merchant.example/splashscreen/modian";

    /**
     * host地址
     */
    private static final String testDataUrl = "https://tdata.merchant.example/";
    private static final String dataUrl = "https://data.merchant.example/";
    private static final String shopUrl = "https://shop.merchant.example/";
    private static final String testShopUrl = "https://tshop.merchant.example/";

    /**
     * The private constructor leaves only the static getters for use.
     */
    private ServerUrls() {
    }

    public static String getDataNewsUrl() {
        return standInUrl().isEmpty() ? (MApplication.isTestEnv() ? testDataNewsUrl : dataNewsUrl) : standInUrl() + "appdata_news.php";
    }

    /**
     * The data and shop getters return the override unchanged because they are bare base addresses
     * with no path.
     */
    public static String getDataUrl() {
        return standInUrl().isEmpty() ? (MApplication.isTestEnv() ? testDataUrl : dataUrl) : standInUrl();
    }

    public static String getUploadUrl() {
        return standInUrl().isEmpty() ? (MApplication.isTestEnv() ? testUploadUrl : uploadUrl) : standInUrl() + "uploadify/uploadify";
    }

    public static String getShopUrl() {
        return standInUrl().isEmpty() ? (MApplication.isTestEnv() ? testShopUrl : shopUrl) : standInUrl();
    }

    public static String getDemoUrl() {
        return standInUrl().isEmpty() ? (MApplication.isTestEnv() ? testDemoUrl : demoUrl) : standInUrl() + "demo";
    }

    /**
     * The override is checked before the environment, so a set property wins even in the test
     * environment.
     */
    public static String getSplashscreenUrl() {
        if (!standInUrl().isEmpty()) {
            return standInUrl() + "splashscreen/index";
        }
        return TextUtils.equals("tengxun", "devilstore") ? (MApplication.isTestEnv() ? testSplashModianUrl : splashModianUrl)
                : (MApplication.isTestEnv() ? testSplashIndexUrl : splashIndexUrl);
    }

    /**
     * 替身服务器地址（系统属性 panda.server，如 http://127.0.0.1:18080/），设置后替换以上地址
     */
    private static String standInUrl() {
        // Returns an empty string, never null, when the property is unset, which lets every getter
        // test isEmpty() directly.
        return System.getProperty("panda.server", "");
    }
}
