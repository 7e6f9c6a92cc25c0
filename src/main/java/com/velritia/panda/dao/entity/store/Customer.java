/*
 * Holds one customer's detail record: ids, an org value, real and nick names, a weixin_user value,
 * sex, phone, a count, a total, remarks, a picture id and real_id. It has no behaviour beyond
 * field access; every setter stores its argument unchanged and every getter returns it.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 顾客详情
 */
public class Customer implements Serializable {

    private String id;
    private String org;
    private String real_name;
    private String nick_name;
    private String weixin_user;
    /**
     * Sex is an int here, unlike the String sex on the store Cashier bean, so the two codes cannot
     * be compared directly without conversion.
     */
    private int sex;
    private String phone;
    private int countall;
    /**
     * sumtotal is a float, which holds about seven significant digits, so a large total such as
     * 123456.78 may not be stored exactly.
     */
    private float sumtotal;
    private String remarks;
    private String picid;
    private String real_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getWeixin_user() {
        return weixin_user;
    }

    public void setWeixin_user(String weixin_user) {
        this.weixin_user = weixin_user;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCountall() {
        return countall;
    }

    public void setCountall(int countall) {
        this.countall = countall;
    }

    public float getSumtotal() {
        return sumtotal;
    }

    public void setSumtotal(float sumtotal) {
        this.sumtotal = sumtotal;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getReal_id() {
        return real_id;
    }

    public void setReal_id(String real_id) {
        this.real_id = real_id;
    }
}
