/*
 * Holds how many times a looping BannerAdapter repeats its items.
 */
package com.selvania.ezwidget.ezbanner;

public class LoopConfig {


    /**
     * 加载的次数
     */
    public static final int LOOP_COUNT = 10;
}
