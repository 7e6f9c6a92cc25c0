/*
 * Builds permission name strings for push services by joining APPLICATION_ID with a fixed prefix
 * or suffix, so each name is specific to this package.
 */
package com.velritia.panda;

/**
 * 权限名称
 */
public final class PermissionNames {
    /**
     * 推送权限
     */
    public static final class PushPermissions {
        /** 个推服务权限 */
        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService." + AppConfig.APPLICATION_ID;

        /**
         * Each of these strings is APPLICATION_ID plus a fixed suffix; for example,
         * JPUSH_MESSAGE_PERMISSION becomes com.velritia.panda.permission.JPUSH_MESSAGE.
         */
        public static final String JPUSH_MESSAGE_PERMISSION = AppConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
        public static final String PUSH_MESSAGE_PERMISSION = AppConfig.APPLICATION_ID + ".push.permission.MESSAGE";
        public static final String C2D_MESSAGE_PERMISSION = AppConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";

        /** 小米推送 */
        public static final String MIPUSH_RECEIVE_PERMISSION = AppConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
    }
}
