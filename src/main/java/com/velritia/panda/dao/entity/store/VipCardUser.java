/*
 * Holds one membership card member: card, store and bangding ids, name, discount, phone, three
 * figures held as strings, and a cdate timestamp. amount, consumption_count and recharge_amount
 * are Strings, so arithmetic on them needs parsing first; discount alone is numeric, as a float.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 会员卡会员
 */
public class VipCardUser implements Serializable {

    private String card_id;
    private String store_id;
    private String bangding_id;
    private String name;
    private float discount;
    private String phone;
    /**
     * Stored as text, so "10" and "10.00" are different values to equals even when they mean the
     * same number.
     */
    private String amount;
    private String consumption_count;
    private String recharge_amount;
    /**
     * A primitive long, so an unset cdate reads 0.
     */
    private long cdate;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getBangding_id() {
        return bangding_id;
    }

    public void setBangding_id(String bangding_id) {
        this.bangding_id = bangding_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConsumption_count() {
        return consumption_count;
    }

    public void setConsumption_count(String consumption_count) {
        this.consumption_count = consumption_count;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }
}
