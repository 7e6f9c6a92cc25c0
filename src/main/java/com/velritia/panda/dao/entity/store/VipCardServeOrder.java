/*
 * Records one membership card service-fee payment as a card count, a pay time and a float amounts
 * total, all primitives that read 0 until set.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 会员卡服务费缴费记录
 */
public class VipCardServeOrder implements Serializable {

    private int card_count;
    private long pay_time;
    private float amounts;

    public int getCard_count() {
        return card_count;
    }

    public void setCard_count(int card_count) {
        this.card_count = card_count;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public float getAmounts() {
        return amounts;
    }

    public void setAmounts(float amounts) {
        this.amounts = amounts;
    }
}
