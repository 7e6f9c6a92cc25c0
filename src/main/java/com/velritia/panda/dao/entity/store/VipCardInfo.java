/*
 * Describes one membership card type: id and name, a discount, cur_num, bili, four integer amounts
 * for opening and paying, pay_min and a status. The accessors store and return each value
 * unchanged, so any limits on discount or the amounts belong to the code that uses the bean.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 会员卡
 */
public class VipCardInfo implements Serializable {

    private String id;
    private String name;
    /**
     * discount and bili are float while the amount fields below are int, so the amounts hold only
     * whole units; a value like 9.5 cannot be stored in open_amount.
     */
    private float discount;
    private int cur_num;
    private float bili;
    private int open_amount;
    private int open_addamount;
    private int pay_amount;
    private int pay_addamount;
    private int pay_min;
    /**
     * status is a primitive int and reads 0 until a setter runs, as do cur_num and pay_min.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getCur_num() {
        return cur_num;
    }

    public void setCur_num(int cur_num) {
        this.cur_num = cur_num;
    }

    public float getBili() {
        return bili;
    }

    public void setBili(float bili) {
        this.bili = bili;
    }

    public int getOpen_amount() {
        return open_amount;
    }

    public void setOpen_amount(int open_amount) {
        this.open_amount = open_amount;
    }

    public int getOpen_addamount() {
        return open_addamount;
    }

    public void setOpen_addamount(int open_addamount) {
        this.open_addamount = open_addamount;
    }

    public int getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getPay_addamount() {
        return pay_addamount;
    }

    public void setPay_addamount(int pay_addamount) {
        this.pay_addamount = pay_addamount;
    }

    public int getPay_min() {
        return pay_min;
    }

    public void setPay_min(int pay_min) {
        this.pay_min = pay_min;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
