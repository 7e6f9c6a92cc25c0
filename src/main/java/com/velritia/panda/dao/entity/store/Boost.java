/*
 * Holds one cash-gift campaign as plain values: a long id, start and end times as longs, amount
 * bounds, a count, a reach amount and a cashback amount. No accessor checks ranges, so nothing
 * here makes endtime follow starttime or keeps min_amount below max_amount.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 礼金活动
 */
public class Boost implements Serializable {

    private long id;
    private long starttime;
    private long endtime;
    /**
     * These four amounts are float, which keeps about seven significant digits; 0.1 is stored only
     * approximately, so exact equality tests on them can fail.
     */
    private float min_amount;
    private float max_amount;
    private int sum_num;
    private float reach_amount;
    private float cashback;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public float getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(float min_amount) {
        this.min_amount = min_amount;
    }

    public float getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(float max_amount) {
        this.max_amount = max_amount;
    }

    public int getSum_num() {
        return sum_num;
    }

    public void setSum_num(int sum_num) {
        this.sum_num = sum_num;
    }

    public float getReach_amount() {
        return reach_amount;
    }

    public void setReach_amount(float reach_amount) {
        this.reach_amount = reach_amount;
    }

    public float getCashback() {
        return cashback;
    }

    public void setCashback(float cashback) {
        this.cashback = cashback;
    }
}
