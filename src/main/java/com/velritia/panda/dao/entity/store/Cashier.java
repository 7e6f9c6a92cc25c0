/*
 * Describes one store staff member, cashier or finance, with ids, name, phone, sex, avatar and the
 * owning store given both as store_id and storename. The bean keeps id and cashier_id as separate
 * fields, and nothing here keeps them or the store pair consistent.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 店员（收银员、财务）
 */
@SuppressWarnings("serial")
public class Cashier implements Serializable {
    private String id;
    private String cashier_id;
    private String name;
    private String phone;
    /**
     * Sex is a String code while cash_type below is an int, so this one needs a text comparison
     * such as "1".equals(sex).
     */
    private String sex;//1男 2女
    private String head_img;//头像
    private String store_id;
    private String storename;//所属门店
    /**
     * Reads 0 until set, a value that is neither 1 nor 2.
     */
    private int cash_type;//1收银员 2财务

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public int getCash_type() {
        return cash_type;
    }

    public void setCash_type(int cash_type) {
        this.cash_type = cash_type;
    }
}
