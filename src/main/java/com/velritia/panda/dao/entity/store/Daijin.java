/*
 * Stores one offer set up for a store: its status, a time window, amount limits, a reach amount
 * and cashback, extra xfq_ limits, fw_ title, content and image text, audit ids and dates, and an
 * allarr string. Every field is a primitive or a String with a plain getter and setter, and no
 * setter checks one value against another, so rules such as min_amount not exceeding max_amount,
 * or endtime coming after starttime, have to be kept by callers.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 抵现金
 */
public class Daijin implements Serializable {

    private long id;
    private long store_id;
    private int status;
    private long starttime;
    private long endtime;
    /**
     * min_amount and max_amount are stored as given; unset, both read 0.0, so a caller cannot tell
     * an unset limit from a zero one.
     */
    private float min_amount;
    private float max_amount;
    private float show_maxamount;//买单页面展示用
    /**
     * The three xfq_ values are kept apart from min_amount, max_amount and reach_amount, and
     * setting one set never changes the other.
     */
    private float xfq_maxamount;
    private float xfq_minamount;
    private float xfq_reachamount;

    /**
     * A second start value beside starttime, with its own accessors; the two are independent, so
     * code that reads one sees nothing written to the other.
     */
    private long start_time;

    private int sum_num;
    private float reach_amount;
    /**
     * cashback and reach_amount are separate floats; nothing here computes cashback from
     * reach_amount.
     */
    private float cashback;
    private String fw_title;
    private String fw_content;
    private String fw_img;
    private long cdate;
    /**
     * cuid and uuid are long here, while CashFans keeps cuid as a String, so ids from the two
     * classes need converting before they can be compared.
     */
    private long cuid;
    private long udate;
    private long uuid;
    /**
     * allarr is a single String; any structure inside it is not parsed here, so readers must
     * decode it themselves.
     */
    private String allarr;
    
    

    




    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public float getShow_maxamount() {
        return show_maxamount;
    }

    public void setShow_maxamount(float show_maxamount) {
        this.show_maxamount = show_maxamount;
    }

    public float getXfq_maxamount() {
        return xfq_maxamount;
    }

    public void setXfq_maxamount(float xfq_maxamount) {
        this.xfq_maxamount = xfq_maxamount;
    }

    public float getXfq_minamount() {
        return xfq_minamount;
    }

    public void setXfq_minamount(float xfq_minamount) {
        this.xfq_minamount = xfq_minamount;
    }

    public float getXfq_reachamount() {
        return xfq_reachamount;
    }

    public void setXfq_reachamount(float xfq_reachamount) {
        this.xfq_reachamount = xfq_reachamount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getFw_title() {
        return fw_title;
    }

    public void setFw_title(String fw_title) {
        this.fw_title = fw_title;
    }

    public String getFw_content() {
        return fw_content;
    }

    public void setFw_content(String fw_content) {
        this.fw_content = fw_content;
    }

    public String getFw_img() {
        return fw_img;
    }

    public void setFw_img(String fw_img) {
        this.fw_img = fw_img;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public long getCuid() {
        return cuid;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public long getUdate() {
        return udate;
    }

    public void setUdate(long udate) {
        this.udate = udate;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getAllarr() {
        return allarr;
    }

    public void setAllarr(String allarr) {
        this.allarr = allarr;
    }
}
