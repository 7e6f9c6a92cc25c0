/*
 * Holds one settlement record as plain fields: cdate, channel_id, money, pay_date with its display
 * name, a status code with its display name, and ok_date.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Settlement implements Serializable {

    /**
     * cdate is a String here although Cashier, Message and CashOrder hold cdate as a long, so
     * values moving between them need parsing or formatting.
     */
    private String cdate;
    private String channel_id;
    /**
     * money is a String, so it reads null when unset and must be parsed before any arithmetic.
     */
    private String money;
    private String pay_date;
    private String pay_date_name;
    /**
     * status and status_name are set independently; an unset status reads 0.
     */
    private int status;
    private String status_name;
    /**
     * ok_date is a long that reads 0 when unset, unlike the String date fields above, which read
     * null.
     */
    private long ok_date;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getPay_date_name() {
        return pay_date_name;
    }

    public void setPay_date_name(String pay_date_name) {
        this.pay_date_name = pay_date_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public long getOk_date() {
        return ok_date;
    }

    public void setOk_date(long ok_date) {
        this.ok_date = ok_date;
    }
}
