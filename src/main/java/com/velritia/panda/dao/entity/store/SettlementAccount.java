/*
 * Holds settlement account details as a serializable bean: an int account type with a separately
 * stored name, plus cardholder, card number, bank and sub-bank strings, all passed through setters
 * unchanged.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

public class SettlementAccount implements Serializable {

    /**
     * A primitive int, so an instance never assigned a type reads 0, the same as an explicit 0;
     * account_type_name is not derived from it and can disagree.
     */
    private int account_type;
    private String account_type_name;
    private String cardholder;
    private String card_number;
    private String bankname;
    private String subBankName;

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getAccount_type_name() {
        return account_type_name;
    }

    public void setAccount_type_name(String account_type_name) {
        this.account_type_name = account_type_name;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getSubBankName() {
        return subBankName;
    }

    public void setSubBankName(String subBankName) {
        this.subBankName = subBankName;
    }

}
