/*
 * Records one membership card open, recharge or spend entry: phone, cdate, card name, bangding_id,
 * amount, pay_time and a type name. amount is a String, not a number, so any sum over entries must
 * parse it first, and a null or non-numeric value fails that parse.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 会员卡开卡/充值/消费记录
 */
public class VipCardOrder implements Serializable {

    private String phone;
    /**
     * cdate and pay_time are both longs set independently; nothing here keeps them equal or
     * ordered.
     */
    private long cdate;
    private String card_name;
    private String bangding_id;
    private String amount;
    private long pay_time;
    private String type_name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getBangding_id() {
        return bangding_id;
    }

    public void setBangding_id(String bangding_id) {
        this.bangding_id = bangding_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
