/*
 * Holds one payment row shown in a customer's details: an id, a long pay time, an int pay type, a
 * date string and two float amounts.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 顾客详情列表
 */
public class CustomerRecord implements Serializable {

    private long id;
    /**
     * pay_time and paydate are set separately and neither is formatted from the other here, so
     * callers must fill both.
     */
    private long pay_time;
    private int pay_type;
    private String paydate;
    /**
     * sum_amount and total_amount are independent floats; nothing checks that one is at most the
     * other.
     */
    private float sum_amount;
    private float total_amount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPaydate() {
        return paydate;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public float getSum_amount() {
        return sum_amount;
    }

    public void setSum_amount(float sum_amount) {
        this.sum_amount = sum_amount;
    }

    public float getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }
}
