/*
 * Carries one checkout record tied to a fan and a store: order numbers, a rate, many amount
 * fields, the ids of the discounts applied, the pay and checkout types, a status, and the fan's
 * nickname, sex and head image. Every field is reached through a matching getter and setter with
 * no checks or conversion. Most amounts are kept as String and total_amount alone is a double, so
 * code that adds or compares amounts must parse the strings first, and Double.parseDouble throws
 * on null or non-numeric text.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 收银台粉丝明细列表
 */
public class CashFans implements Serializable{
    /**
     * The ids here, including store_id and fans_id, are strings, unlike the long ids of
     * CustomerItem and Daijin, so comparing them across classes needs a string match or a parse.
     */
    private String id;
    private String order_no;
    private String pk_order_num;
    private String pk_order_num_two;
    private String fans_id;
    private String store_id;
    /**
     * rate and rate_amount are separate strings and neither is derived from the other, so whoever
     * sets rate must also set rate_amount if both are shown.
     */
    private String rate;
    private String rate_amount;
    private String sum_amount;
    /**
     * The only numeric amount; it defaults to 0.0 when never set, while the String amounts default
     * to null.
     */
    private double total_amount;
    private String down_amount;
    private String boost_amount  ;
    private String minus_amount  ;
    private String spe_amount;
    private String fx_amount;
    /**
     * Each amount field and its like-named id field (boost, minus, spe, hb) are set independently;
     * nothing here clears one when the other is empty.
     */
    private String hb_amout ;
    private String wxdown_amount;
    /**
     * An int holds at most 2147483647, whereas cdate is a long, so a larger value cannot be stored
     * here without overflow.
     */
    private int pay_time;
    /**
     * pay_type, buy_type, checkout_type and status are free strings; the class accepts any text
     * and keeps no list of allowed values.
     */
    private String pay_type;
    private String buy_type;
    private String checkout_type;
    private String fullcut_id;
    private String boost_id;
    private String coupon_id;
    private String minus_id;
    private String spe_id;
    private String daijin_id;
    private String hb_id;
    private String status;
    private long cdate;
    private String cuid;
    /**
     * cash_id and cash_store_id are kept beside id and store_id as separate values, and setting
     * one never updates the other.
     */
    private String cash_id;
    private String cash_store_id;
    /**
     * Fan display fields are held on the record itself; sex is a String here but an int in
     * CustomerItem, so the two cannot be compared directly.
     */
    private String nick_name;
    private String sex;
    private String head_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPk_order_num() {
        return pk_order_num;
    }

    public void setPk_order_num(String pk_order_num) {
        this.pk_order_num = pk_order_num;
    }

    public String getPk_order_num_two() {
        return pk_order_num_two;
    }

    public void setPk_order_num_two(String pk_order_num_two) {
        this.pk_order_num_two = pk_order_num_two;
    }

    public String getFans_id() {
        return fans_id;
    }

    public void setFans_id(String fans_id) {
        this.fans_id = fans_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRate_amount() {
        return rate_amount;
    }

    public void setRate_amount(String rate_amount) {
        this.rate_amount = rate_amount;
    }

    /**
     * sum_amount and total_amount are held apart, one as text and one as a double, and no accessor
     * keeps them equal.
     */
    public String getSum_amount() {
        return sum_amount;
    }

    public void setSum_amount(String sum_amount) {
        this.sum_amount = sum_amount;
    }

    /**
     * Returns a primitive, so an unset value reads as 0.0 rather than null, and callers cannot
     * tell it apart from a real zero total.
     */
    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public String getDown_amount() {
        return down_amount;
    }

    public void setDown_amount(String down_amount) {
        this.down_amount = down_amount;
    }

    public String getBoost_amount() {
        return boost_amount;
    }

    public void setBoost_amount(String boost_amount) {
        this.boost_amount = boost_amount;
    }

    public String getMinus_amount() {
        return minus_amount;
    }

    public void setMinus_amount(String minus_amount) {
        this.minus_amount = minus_amount;
    }

    public String getSpe_amount() {
        return spe_amount;
    }

    public void setSpe_amount(String spe_amount) {
        this.spe_amount = spe_amount;
    }

    public String getFx_amount() {
        return fx_amount;
    }

    public void setFx_amount(String fx_amount) {
        this.fx_amount = fx_amount;
    }

    public String getHb_amout() {
        return hb_amout;
    }

    public void setHb_amout(String hb_amout) {
        this.hb_amout = hb_amout;
    }

    public String getWxdown_amount() {
        return wxdown_amount;
    }

    public void setWxdown_amount(String wxdown_amount) {
        this.wxdown_amount = wxdown_amount;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getCheckout_type() {
        return checkout_type;
    }

    public void setCheckout_type(String checkout_type) {
        this.checkout_type = checkout_type;
    }

    public String getFullcut_id() {
        return fullcut_id;
    }

    public void setFullcut_id(String fullcut_id) {
        this.fullcut_id = fullcut_id;
    }

    public String getBoost_id() {
        return boost_id;
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getMinus_id() {
        return minus_id;
    }

    public void setMinus_id(String minus_id) {
        this.minus_id = minus_id;
    }

    public String getSpe_id() {
        return spe_id;
    }

    public void setSpe_id(String spe_id) {
        this.spe_id = spe_id;
    }

    public String getDaijin_id() {
        return daijin_id;
    }

    public void setDaijin_id(String daijin_id) {
        this.daijin_id = daijin_id;
    }

    public String getHb_id() {
        return hb_id;
    }

    public void setHb_id(String hb_id) {
        this.hb_id = hb_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getCash_id() {
        return cash_id;
    }

    public void setCash_id(String cash_id) {
        this.cash_id = cash_id;
    }

    public String getCash_store_id() {
        return cash_store_id;
    }

    public void setCash_store_id(String cash_store_id) {
        this.cash_store_id = cash_store_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
