/*
 * Describes one withdrawal for a store: the account type, bank name and card number, the
 * transaction numbers, the amount, the status and several dates, plus store display data and an
 * array of Store objects. Most ids, dates and codes are boxed Long or Integer, so they read back
 * as null when unset, while bank and store_num are int and pay_money is a float, and these default
 * to zero. Accessors store and return values unchanged.
 */
package com.velritia.panda.dao.entity.store;

import com.velritia.panda.dao.entity.common.Store;

import java.io.Serializable;

/**
 * 提现浮层
 */
public class CashOut implements Serializable {

    private  String account_type;
    private  String bank_name;
    private  String card_number;
    /**
     * _id and id are two separate Long values with their own accessors, and nothing copies one
     * into the other.
     */
    private Long _id;
    private Long id;
    private String tx_no;
    private String pk_tx_no;
    /**
     * Unboxing a null Integer or Long, for example long d = getTj_date() before the date is set,
     * throws NullPointerException.
     */
    private Integer pay_type;
    private Long atmid;
    /**
     * A float keeps about seven significant digits, so 12345678.9 set here reads back as
     * 12345679.0.
     */
    private float pay_money;
    private Integer pay_status;
    private Long tj_date;
    private Long ok_date;
    private Long store_id;
    private Long cdate;
    private Long udate;
    private Long uuid;
    private int bank;
    /**
     * A String held beside the Integer pay_status; setting one never updates the other, so both
     * must be set for them to agree.
     */
    private String pay_statuss;
    private String name;
    private String phone;
    private String logo_url;
    private String timestr;
    /**
     * An int count kept apart from storelist; it is not derived from the array length, so the two
     * can differ.
     */
    private int store_num;


    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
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

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTx_no() {
        return tx_no;
    }

    public void setTx_no(String tx_no) {
        this.tx_no = tx_no;
    }

    public String getPk_tx_no() {
        return pk_tx_no;
    }

    public void setPk_tx_no(String pk_tx_no) {
        this.pk_tx_no = pk_tx_no;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Long getAtmid() {
        return atmid;
    }

    public void setAtmid(Long atmid) {
        this.atmid = atmid;
    }

    public float getPay_money() {
        return pay_money;
    }

    public void setPay_money(float pay_money) {
        this.pay_money = pay_money;
    }

    public Integer getPay_status() {
        return pay_status;
    }

    public void setPay_status(Integer pay_status) {
        this.pay_status = pay_status;
    }

    public Long getTj_date() {
        return tj_date;
    }

    public void setTj_date(Long tj_date) {
        this.tj_date = tj_date;
    }

    public Long getOk_date() {
        return ok_date;
    }

    public void setOk_date(Long ok_date) {
        this.ok_date = ok_date;
    }

    public Long getStore_id() {
        return store_id;
    }

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    public Long getCdate() {
        return cdate;
    }

    public void setCdate(Long cdate) {
        this.cdate = cdate;
    }

    public Long getUdate() {
        return udate;
    }

    public void setUdate(Long udate) {
        this.udate = udate;
    }

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public int getBank() {
        return bank;
    }

    public void setBank(int bank) {
        this.bank = bank;
    }

    public String getPay_statuss() {
        return pay_statuss;
    }

    public void setPay_statuss(String pay_statuss) {
        this.pay_statuss = pay_statuss;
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

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public int getStore_num() {
        return store_num;
    }

    public void setStore_num(int store_num) {
        this.store_num = store_num;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are seen by this
     * object; the value is null until setStorelist is called.
     */
    public Store[] getStorelist() {
        return storelist;
    }

    public void setStorelist(Store[] storelist) {
        this.storelist = storelist;
    }

    /**
     * Java serialization of a CashOut also writes this array, so each Store in it must be
     * serializable too.
     */
    private Store[] storelist;
}
