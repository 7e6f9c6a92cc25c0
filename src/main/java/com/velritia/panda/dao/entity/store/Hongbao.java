/*
 * Holds one red packet from a cash-gift campaign: a long id, a sum_money total, an avatar and nick
 * name, cdate and utime timestamps, a status code and a linked order_id. Ids and times are longs
 * and amounts are float, the same types HbHelper uses for its id, cdate and money.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 助力礼金红包
 */
public class Hongbao implements Serializable {

    private long id;
    private float sum_money;
    private String head_img;
    private String nick_name;
    private long cdate;
    private long utime;
    /**
     * status and order_id are primitives, so both read 0 until set; code that tests them cannot
     * tell an unset value from a real 0.
     */
    private int status;
    private long order_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getSum_money() {
        return sum_money;
    }

    public void setSum_money(float sum_money) {
        this.sum_money = sum_money;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }
}
