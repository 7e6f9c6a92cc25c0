/*
 * Maps the build channel to a Flavor: only the one matching string gives DEVILSTORE, and any other
 * value, null included, gives DEFAULT.
 */
package com.velritia.panda.common.tools;

import com.velritia.panda.AppConfig;

/**
 * 渠道版本区分
 */
public class FlavorCompact {

    public enum Flavor {
        DEFAULT,
        DEVILSTORE
    }

    public static Flavor getFlavor() {
        return "devilstore".equals(AppConfig.CHANNEL) ? Flavor.DEVILSTORE : Flavor.DEFAULT;
    }
}
