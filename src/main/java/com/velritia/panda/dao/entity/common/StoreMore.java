/*
 * Holds a store's payment-account and review record as text: merchant numbers,
 * legal-representative details, per-channel rates, document picture ids and review notes. Each
 * field is a String with a plain getter and setter, and Store keeps one of these as
 * store_info_more.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

//更多 二维码 支付接口等
public class StoreMore implements Serializable {
    /**
     * All values, including the ids and the cdate and udate times, are strings here, while Store
     * keeps its own cdate and udate as longs.
     */
    private String id,//ID
            store_id,//店铺ID
            subaccno,//微信 子商户号
            hostno,//汇付脏账号
            merchantid,//汇付脏账号
            frname,//法人姓名
            sfzhm,//	法人身份证号码
            wx_rate,//微信费率
            zfb_rate,//支付宝费率
            frsfzzm_picid,//	法人身份证正面ID
            frsfzbm_picid,//	法人身份证背面ID
            yyzz_picid,//营业执照	营业执照ID
            contract_picid,//合同ID
            check_note,//店铺审核信息提交审核失败原因
            cdate,//当前时间
            udate,//修改时间
            license_type;//生成二维码之后不为空


    /**
     * Returns the stored value unchanged, and a null result means it was never set.
     */
    public String getLicense_type() {
        return license_type;
    }

    public void setLicense_type(String license_type) {
        this.license_type = license_type;
    }

    /**
     * The record's own id, distinct from store_id.
     */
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

    public String getSubaccno() {
        return subaccno;
    }

    public void setSubaccno(String subaccno) {
        this.subaccno = subaccno;
    }

    public String getHostno() {
        return hostno;
    }

    public void setHostno(String hostno) {
        this.hostno = hostno;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getFrname() {
        return frname;
    }

    public void setFrname(String frname) {
        this.frname = frname;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    /**
     * Separate from Store's own wx_rate; setting one does not change the other.
     */
    public String getWx_rate() {
        return wx_rate;
    }

    public void setWx_rate(String wx_rate) {
        this.wx_rate = wx_rate;
    }

    public String getZfb_rate() {
        return zfb_rate;
    }

    public void setZfb_rate(String zfb_rate) {
        this.zfb_rate = zfb_rate;
    }

    /**
     * These hold picture ids as text, not image data.
     */
    public String getFrsfzzm_picid() {
        return frsfzzm_picid;
    }

    public void setFrsfzzm_picid(String frsfzzm_picid) {
        this.frsfzzm_picid = frsfzzm_picid;
    }

    public String getFrsfzbm_picid() {
        return frsfzbm_picid;
    }

    public void setFrsfzbm_picid(String frsfzbm_picid) {
        this.frsfzbm_picid = frsfzbm_picid;
    }

    public String getYyzz_picid() {
        return yyzz_picid;
    }

    public void setYyzz_picid(String yyzz_picid) {
        this.yyzz_picid = yyzz_picid;
    }

    public String getContract_picid() {
        return contract_picid;
    }

    public void setContract_picid(String contract_picid) {
        this.contract_picid = contract_picid;
    }

    /**
     * Returned as received; nothing here limits its length or content.
     */
    public String getCheck_note() {
        return check_note;
    }

    public void setCheck_note(String check_note) {
        this.check_note = check_note;
    }

    /**
     * Returned as the raw string, so parse it before comparing with Store's long cdate.
     */
    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }
}
