/*
 * Serializable data holder for one fission activity. Every field, amounts and counts included, is
 * a String, so callers must parse values before any arithmetic or comparison, and a bad value only
 * shows up there.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 裂变活动
 */
public class ActivityFission implements Serializable {

    /**
     * A String id, unlike the long ids in User and Push.
     */
    private String id;
    /**
     * Amounts are kept as text exactly as set, so "5" and "5.00" stay different strings here.
     */
    private String amount;
    private String spread_num;
    private String used_num;
    private String total_amount;
    private String down_amount;
    /**
     * starttime and endtime are raw strings; no format is checked or parsed in this class.
     */
    private String starttime;
    private String endtime;
    private String get_min;
    private String pay_min;
    private String sum_count;

    /**
     * Getters and setters pass values through unchanged, null included.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSpread_num() {
        return spread_num;
    }

    public void setSpread_num(String spread_num) {
        this.spread_num = spread_num;
    }

    public String getUsed_num() {
        return used_num;
    }

    public void setUsed_num(String used_num) {
        this.used_num = used_num;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDown_amount() {
        return down_amount;
    }

    public void setDown_amount(String down_amount) {
        this.down_amount = down_amount;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getGet_min() {
        return get_min;
    }

    public void setGet_min(String get_min) {
        this.get_min = get_min;
    }

    public String getPay_min() {
        return pay_min;
    }

    public void setPay_min(String pay_min) {
        this.pay_min = pay_min;
    }

    public String getSum_count() {
        return sum_count;
    }

    public void setSum_count(String sum_count) {
        this.sum_count = sum_count;
    }
}
