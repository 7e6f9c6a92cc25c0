/*
 * Holds picture references as Strings: fourteen base fields, each paired with a field of the same
 * name plus the suffix _org, for 28 fields in all. Each field has exactly one getter and one
 * setter, and nothing links a base field to its _org partner, so setting one leaves the other
 * untouched. All fields start null, and the class does no checking or conversion.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PerfectInfo implements Serializable {

    /**
     * Eleven of the base fields; three more (zzjg_picid, casht_pic, ambs_pic) follow below. Some
     * names end in _picid and others in _pic, and the accessors follow each name exactly, for
     * example getLicence_pic and getYyzz_picid.
     */
    private String frsfzzm_picid;
    private String frsfzbm_picid;
    private String yhkzm_picid;
    private String yyzz_picid;
    private String licence_pic;
    private String swdjz_picid;
    private String qualify_pic;
    private String amb_pic;
    private String door_pic;
    private String wx_casht_picid;
    private String zfb_casht_picid;

    /**
     * Each _org field appends _org to the whole base name, so the partner of wx_casht_picid is
     * wx_casht_picid_org; keep that pattern when adding a pair so names stay predictable.
     */
    private String frsfzzm_picid_org;
    private String frsfzbm_picid_org;
    private String yhkzm_picid_org;
    private String yyzz_picid_org;
    private String licence_pic_org;
    private String swdjz_picid_org;
    private String qualify_pic_org;
    private String amb_pic_org;
    private String door_pic_org;
    private String wx_casht_picid_org;
    private String zfb_casht_picid_org;

    /**
     * zzjg_picid and its _org partner are declared apart from the groups above but follow the same
     * pairing.
     */
    private String zzjg_picid;
    private String zzjg_picid_org;

    /**
     * amb_pic above and ambs_pic here are separate fields with separate accessors, as are
     * wx_casht_picid, zfb_casht_picid and casht_pic.
     */
    private String casht_pic;
    private String casht_pic_org;
    private String ambs_pic;
    private String ambs_pic_org;



    /**
     * Accessors are not in field order: this block starts with the wx_casht and zfb_casht pairs,
     * then the remaining base getters and setters, then their _org ones, and ends with the casht
     * and ambs pairs, so search by name rather than position when editing.
     */
    public String getWx_casht_picid() {
        return wx_casht_picid;
    }

    public void setWx_casht_picid(String wx_casht_picid) {
        this.wx_casht_picid = wx_casht_picid;
    }

    public String getWx_casht_picid_org() {
        return wx_casht_picid_org;
    }

    public void setWx_casht_picid_org(String wx_casht_picid_org) {
        this.wx_casht_picid_org = wx_casht_picid_org;
    }

    public String getZfb_casht_picid() {
        return zfb_casht_picid;
    }

    public void setZfb_casht_picid(String zfb_casht_picid) {
        this.zfb_casht_picid = zfb_casht_picid;
    }

    public String getZfb_casht_picid_org() {
        return zfb_casht_picid_org;
    }

    public void setZfb_casht_picid_org(String zfb_casht_picid_org) {
        this.zfb_casht_picid_org = zfb_casht_picid_org;
    }

    /**
     * This base run includes zzjg_picid even though its field is declared in a later group.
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

    public String getLicence_pic() {
        return licence_pic;
    }

    public void setLicence_pic(String licence_pic) {
        this.licence_pic = licence_pic;
    }

    public String getZzjg_picid() {
        return zzjg_picid;
    }

    public void setZzjg_picid(String zzjg_picid) {
        this.zzjg_picid = zzjg_picid;
    }

    public String getSwdjz_picid() {
        return swdjz_picid;
    }

    public void setSwdjz_picid(String swdjz_picid) {
        this.swdjz_picid = swdjz_picid;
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

    public String getQualify_pic() {
        return qualify_pic;
    }

    public void setQualify_pic(String qualify_pic) {
        this.qualify_pic = qualify_pic;
    }

    public String getYhkzm_picid() {
        return yhkzm_picid;
    }

    public void setYhkzm_picid(String yhkzm_picid) {
        this.yhkzm_picid = yhkzm_picid;
    }

    /**
     * The _org accessors follow the same order as the base run above, from frsfzzm through yhkzm.
     */
    public String getFrsfzzm_picid_org() {
        return frsfzzm_picid_org;
    }

    public void setFrsfzzm_picid_org(String frsfzzm_picid_org) {
        this.frsfzzm_picid_org = frsfzzm_picid_org;
    }

    public String getFrsfzbm_picid_org() {
        return frsfzbm_picid_org;
    }

    public void setFrsfzbm_picid_org(String frsfzbm_picid_org) {
        this.frsfzbm_picid_org = frsfzbm_picid_org;
    }

    public String getYyzz_picid_org() {
        return yyzz_picid_org;
    }

    public void setYyzz_picid_org(String yyzz_picid_org) {
        this.yyzz_picid_org = yyzz_picid_org;
    }

    public String getLicence_pic_org() {
        return licence_pic_org;
    }

    public void setLicence_pic_org(String licence_pic_org) {
        this.licence_pic_org = licence_pic_org;
    }

    public String getZzjg_picid_org() {
        return zzjg_picid_org;
    }

    public void setZzjg_picid_org(String zzjg_picid_org) {
        this.zzjg_picid_org = zzjg_picid_org;
    }

    public String getSwdjz_picid_org() {
        return swdjz_picid_org;
    }

    public void setSwdjz_picid_org(String swdjz_picid_org) {
        this.swdjz_picid_org = swdjz_picid_org;
    }

    public String getDoor_pic_org() {
        return door_pic_org;
    }

    public void setDoor_pic_org(String door_pic_org) {
        this.door_pic_org = door_pic_org;
    }

    public String getAmb_pic_org() {
        return amb_pic_org;
    }

    public void setAmb_pic_org(String amb_pic_org) {
        this.amb_pic_org = amb_pic_org;
    }

    public String getQualify_pic_org() {
        return qualify_pic_org;
    }

    public void setQualify_pic_org(String qualify_pic_org) {
        this.qualify_pic_org = qualify_pic_org;
    }

    public String getYhkzm_picid_org() {
        return yhkzm_picid_org;
    }

    public void setYhkzm_picid_org(String yhkzm_picid_org) {
        this.yhkzm_picid_org = yhkzm_picid_org;
    }

    public String getCasht_pic() {
        return casht_pic;
    }

    public void setCasht_pic(String casht_pic) {
        this.casht_pic = casht_pic;
    }

    public String getCasht_pic_org() {
        return casht_pic_org;
    }

    public void setCasht_pic_org(String casht_pic_org) {
        this.casht_pic_org = casht_pic_org;
    }

    public String getAmbs_pic() {
        return ambs_pic;
    }

    public void setAmbs_pic(String ambs_pic) {
        this.ambs_pic = ambs_pic;
    }

    public String getAmbs_pic_org() {
        return ambs_pic_org;
    }

    public void setAmbs_pic_org(String ambs_pic_org) {
        this.ambs_pic_org = ambs_pic_org;
    }
}
