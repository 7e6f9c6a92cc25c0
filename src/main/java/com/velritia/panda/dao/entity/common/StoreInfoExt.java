/*
 * Carries a store's extended settings and picture values as a flat bean of text fields, plus one
 * untyped supplement value. Every other field is a String, whether it holds an id, a price, a
 * timestamp or a flag, and each has a plain getter and setter that store and return the value
 * without conversion or checks. Store holds one of these in store_info_ext.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

public class StoreInfoExt implements Serializable{

    /**
     * Even the id and store_id are text here, unlike the long store_id in Store, so matching the
     * two needs a conversion.
     */
    private String id;
    private String store_id;
    private String isd;
    /**
     * Stored as strings, whereas Store keeps erweima and payqrcode as long ids.
     */
    private String open_erweima;
    private String bangd_erweima;
    private String takeout_erweima;
    private String take_out;
    /**
     * The price is kept as text, so parse it before doing arithmetic and expect null when it was
     * never set.
     */
    private String starting_price;
    /**
     * A String here but a long of the same name in Store; the two are separate values that this
     * code does not synchronise.
     */
    private String cate_first_time;
    private String is_all_discounts;

    public String getIs_all_discounts() {
        return is_all_discounts;
    }

    public void setIs_all_discounts(String is_all_discounts) {
        this.is_all_discounts = is_all_discounts;
    }

    private String card_num;
    /**
     * A flag held as text, so compare it as a string.
     */
    private String ignore_decimals;
    private String udate;
    /**
     * These picture fields hold their values as text, and nothing here checks what they point to.
     */
    private String door_pic;
    private String amb_pic;
    private String casht_pic;
    private String ambs_pic;
    private String licence_pic;
    private String qualify_pic;
    private String audit_pic;
    /**
     * An amount kept as text, like starting_price.
     */
    private String huangou_amount;

    public String getHuangou_amount() {
        return huangou_amount;
    }

    public void setHuangou_amount(String huangou_amount) {
        this.huangou_amount = huangou_amount;
    }

    /**
     * Like the other flags, it is returned as the exact string that was set, with no
     * normalisation.
     */
    public String getIs_tg() {
        return is_tg;
    }

    public void setIs_tg(String is_tg) {
        this.is_tg = is_tg;
    }

    private String open_cate;
    private String is_tg;

    /**
     * Declared as Object, so its runtime type depends on what is assigned; Java serialization of
     * this class fails with NotSerializableException if the value is not Serializable.
     */
    private Object supplement;

    public String getOpen_cate() {
        return open_cate;
    }

    public void setOpen_cate(String open_cate) {
        this.open_cate = open_cate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getIsd() {
        return isd;
    }

    public void setIsd(String isd) {
        this.isd = isd;
    }

    public String getOpen_erweima() {
        return open_erweima;
    }

    public void setOpen_erweima(String open_erweima) {
        this.open_erweima = open_erweima;
    }

    public String getBangd_erweima() {
        return bangd_erweima;
    }

    public void setBangd_erweima(String bangd_erweima) {
        this.bangd_erweima = bangd_erweima;
    }

    public String getTakeout_erweima() {
        return takeout_erweima;
    }

    public void setTakeout_erweima(String takeout_erweima) {
        this.takeout_erweima = takeout_erweima;
    }

    public String getTake_out() {
        return take_out;
    }

    public void setTake_out(String take_out) {
        this.take_out = take_out;
    }

    public String getStarting_price() {
        return starting_price;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public String getCate_first_time() {
        return cate_first_time;
    }

    public void setCate_first_time(String cate_first_time) {
        this.cate_first_time = cate_first_time;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getIgnore_decimals() {
        return ignore_decimals;
    }

    public void setIgnore_decimals(String ignore_decimals) {
        this.ignore_decimals = ignore_decimals;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public String getDoor_pic() {
        return door_pic;
    }

    public void setDoor_pic(String door_pic) {
        this.door_pic = door_pic;
    }

    public String getAmb_pic() {
        return amb_pic;
    }

    public void setAmb_pic(String amb_pic) {
        this.amb_pic = amb_pic;
    }

    public String getCasht_pic() {
        return casht_pic;
    }

    public void setCasht_pic(String casht_pic) {
        this.casht_pic = casht_pic;
    }

    public String getAmbs_pic() {
        return ambs_pic;
    }

    public void setAmbs_pic(String ambs_pic) {
        this.ambs_pic = ambs_pic;
    }

    public String getLicence_pic() {
        return licence_pic;
    }

    public void setLicence_pic(String licence_pic) {
        this.licence_pic = licence_pic;
    }

    public String getQualify_pic() {
        return qualify_pic;
    }

    public void setQualify_pic(String qualify_pic) {
        this.qualify_pic = qualify_pic;
    }

    public String getAudit_pic() {
        return audit_pic;
    }

    public void setAudit_pic(String audit_pic) {
        this.audit_pic = audit_pic;
    }

    /**
     * Returns the untyped value as stored, so callers must check its type before casting.
     */
    public Object getSupplement() {
        return supplement;
    }

    public void setSupplement(Object supplement) {
        this.supplement = supplement;
    }


}
