/*
 * Describes one tier of a cash-gift red-packet campaign: an over amount, a reach amount, a maximum
 * count and a start and end time. The two times are strings, not numbers, so ordering or comparing
 * them depends on the text format they arrive in.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 助力礼金红包档位
 */
public class DaijinHbLevel implements Serializable {

    private float over_amount;
    private float reach_amount;
    /**
     * max_num is a primitive int and reads 0 until set.
     */
    private int max_num;
    private String start_time;
    private String end_time;

    public float getOver_amount() {
        return over_amount;
    }

    public void setOver_amount(float over_amount) {
        this.over_amount = over_amount;
    }

    public float getReach_amount() {
        return reach_amount;
    }

    public void setReach_amount(float reach_amount) {
        this.reach_amount = reach_amount;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
