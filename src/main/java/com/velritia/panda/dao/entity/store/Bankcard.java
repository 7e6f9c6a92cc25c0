/*
 * Holds one withdrawal card as it is shown in a list: an id, the bank's icon and name, the card
 * number, an account type label and a default flag. Every field is a plain value, and no accessor
 * checks what it stores.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 提现银行卡
 */
@SuppressWarnings("serial")
public class Bankcard implements Serializable {
    private String id;
    private String bank_img;//银行图标
    private String bank_name;
    private String card_number;
    private String account_type_name;//账户类型
    /**
     * As a primitive int this reads 0 until set, so a card whose flag was never filled is not
     * marked as the default.
     */
    private int is_check;//1为默认卡

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank_img() {
        return bank_img;
    }

    public void setBank_img(String bank_img) {
        this.bank_img = bank_img;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getAccount_type_name() {
        return account_type_name;
    }

    public void setAccount_type_name(String account_type_name) {
        this.account_type_name = account_type_name;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }
}
