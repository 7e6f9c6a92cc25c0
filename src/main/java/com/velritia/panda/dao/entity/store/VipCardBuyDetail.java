/*
 * Holds a serializable bean of String fields plus a long pay_time and an int pay_type, each read
 * and written through plain accessors.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

public class VipCardBuyDetail implements Serializable {

    private String id;
    private String card_count;
    private String amounts;
    /**
     * Primitive long, so an unset value reads 0; pay_time_m and pay_time_s are separate strings
     * that nothing here derives from it, so all three can disagree.
     */
    private long pay_time;
    private String pay_time_m;
    private String pay_time_s;
    /**
     * pay_type reads 0 when unset, and pay_type_name is stored independently, so the pair stays
     * consistent only if callers set both.
     */
    private int pay_type;
    private String pay_type_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCard_count() {
        return card_count;
    }

    public void setCard_count(String card_count) {
        this.card_count = card_count;
    }

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_time_m() {
        return pay_time_m;
    }

    public void setPay_time_m(String pay_time_m) {
        this.pay_time_m = pay_time_m;
    }

    public String getPay_time_s() {
        return pay_time_s;
    }

    public void setPay_time_s(String pay_time_s) {
        this.pay_time_s = pay_time_s;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }
}
