/*
 * Summarizes one customer for a store list with a fan id, nickname, org, sex, a latest date, a
 * float total and an int count called sum_ddcs, all through plain getters and setters.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 单条顾客记录
 */
public class CustomerItem implements Serializable {

    /**
     * Only fans_id, nickname and org are references and can be null; the other fields are
     * primitives that default to 0 when not set.
     */
    private String fans_id;
    private long id;
    private long latest_date;
    private String nickname;
    private String org;
    /**
     * sex is an int here, whereas CashFans holds sex as a String.
     */
    private int sex;
    private float sum_amount;
    private int sum_ddcs;

    public String getFans_id() {
        return fans_id;
    }

    public void setFans_id(String fans_id) {
        this.fans_id = fans_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLatest_date() {
        return latest_date;
    }

    public void setLatest_date(long latest_date) {
        this.latest_date = latest_date;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public float getSum_amount() {
        return sum_amount;
    }

    public void setSum_amount(float sum_amount) {
        this.sum_amount = sum_amount;
    }

    public int getSum_ddcs() {
        return sum_ddcs;
    }

    public void setSum_ddcs(int sum_ddcs) {
        this.sum_ddcs = sum_ddcs;
    }
}
