/*
 * Holds the details of a settlement bank card: account type, holder, bank and branch each as an id
 * with a matching name, the card number, and a card photo as an id plus a URL. The accessors store
 * and return values unchanged, so keeping each id in step with its name is up to the code that
 * fills the bean.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 结算银行卡详情
 */
@SuppressWarnings("serial")
public class CardDetailBean implements Serializable {
    private String id;
    /**
     * Held as a String, so the codes 1 and 2 must be compared as text, for example
     * "1".equals(account_type); comparing it to an int does not compile.
     */
    private String account_type;//1对私 2对公
    private String cardholder;//开户人
    private String bank;//银行id
    private String bank_name;
    private String subbranch_id;//支行id
    private String subbranch_name;
    private String card_number;
    private String atmpic_id;//银行卡照片id
    private String yhkzm_picurl;//银行卡照片
    /**
     * A primitive int, so it reads 0 until set, which is not the value 1 that marks an added card.
     */
    private int is_add_atm;//1已添加

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getSubbranch_id() {
        return subbranch_id;
    }

    public void setSubbranch_id(String subbranch_id) {
        this.subbranch_id = subbranch_id;
    }

    public String getSubbranch_name() {
        return subbranch_name;
    }

    public void setSubbranch_name(String subbranch_name) {
        this.subbranch_name = subbranch_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getAtmpic_id() {
        return atmpic_id;
    }

    public void setAtmpic_id(String atmpic_id) {
        this.atmpic_id = atmpic_id;
    }

    public String getYhkzm_picurl() {
        return yhkzm_picurl;
    }

    public void setYhkzm_picurl(String yhkzm_picurl) {
        this.yhkzm_picurl = yhkzm_picurl;
    }

    public int getIs_add_atm() {
        return is_add_atm;
    }

    public void setIs_add_atm(int is_add_atm) {
        this.is_add_atm = is_add_atm;
    }
}
