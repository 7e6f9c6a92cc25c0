/*
 * Holds one fan record as a serializable bean of nullable boxed fields, each exposed through a
 * plain getter and setter with no validation, conversion or cross-field checks. Instances are
 * built empty, from an id alone, or from the full positional constructor, then read or changed
 * field by field. No state is shared between instances, and no call order is required beyond
 * setting a field before expecting a non-null read.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class structure; adding, removing or retyping a field changes it, and instances serialized
 * before such a change fail to deserialize with InvalidClassException.
 */
public class Fans implements Serializable {

    /**
     * Stays null until set_id or one of the two id-taking constructors assigns it; the accessors
     * keep the leading underscore, as get_id and set_id.
     */
    private Long _id;
    private Long userid;
    /** 微信号 */
    private String weixin_user;
    /** 微信昵称 */
    private String nick_name;
    /** 创建时间 */
    private Long cdate;
    /**
     * Any Integer, including null, is stored as given; the class defines no allowed values.
     */
    private Integer status;
    /** 性别 */
    private Integer sex;
    /** 关注时间 */
    private Long sub_date;
    /** 取消关注时间 */
    private Long unsub_date;
    /** 国籍 */
    private String country;
    /** 省份 */
    private Integer province;
    /** 城市 */
    private Integer city;
    /** 区县 */
    private String district;
    /** 详细地址 */
    private String address;
    /** 头像 */
    private Long head_img;
    /** 头像地址 */
    private String head_img_url;
    /**
     * faceid and mptype are stored as given; nothing in this class links faceid to head_img or
     * head_img_url, so updating one leaves the others unchanged.
     */
    private Long faceid;
    private Integer mptype;
    /** 粉丝类型 */
    private Integer fans_type;
    /** 坐标 */
    private String x;
    /** 坐标 */
    private String y;
    /**
     * end_call through card_datetime are boxed, so a record built with the no-arg constructor
     * reports null for each; code that unboxes getGolden() or getIntegral() into double or long
     * throws NullPointerException until they are set.
     */
    private Long end_call;
    private Integer card_type;
    /**
     * golden is a Double, so its values are binary floating point: adding 0.1 and 0.2 held here
     * gives 0.30000000000000004, not 0.3.
     */
    private Double golden;
    private Long integral;
    private Long card_datetime;

    /**
     * These five are String values held exactly as set; no trimming, format check or encoding
     * happens in the setters.
     */
    private String pay_password;
    private String name;
    private String phone;
    private String birthday;
    private String referrer_phone;

    /**
     * Leaves every field null, as all fields are reference types.
     */
    public Fans() {
    }

    /**
     * Sets only _id; the other thirty fields stay null.
     */
    public Fans(Long _id) {
        this._id = _id;
    }

    /**
     * Copies its arguments to the fields one-to-one in declaration order. Many neighbouring
     * parameters share a type, so a swapped pair still compiles: passing y before x, or unsub_date
     * before sub_date, silently stores each in the other's field. Null is accepted for every
     * argument.
     */
    public Fans(Long _id, Long userid, String weixin_user, String nick_name, Long cdate, Integer status, Integer sex, Long sub_date, Long unsub_date, String country, Integer province, Integer city, String district, String address, Long head_img, String head_img_url, Long faceid, Integer mptype, Integer fans_type, String x, String y, Long end_call, Integer card_type, Double golden, Long integral, Long card_datetime, String pay_password, String name, String phone, String birthday, String referrer_phone) {
        this._id = _id;
        this.userid = userid;
        this.weixin_user = weixin_user;
        this.nick_name = nick_name;
        this.cdate = cdate;
        this.status = status;
        this.sex = sex;
        this.sub_date = sub_date;
        this.unsub_date = unsub_date;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.head_img = head_img;
        this.head_img_url = head_img_url;
        this.faceid = faceid;
        this.mptype = mptype;
        this.fans_type = fans_type;
        this.x = x;
        this.y = y;
        this.end_call = end_call;
        this.card_type = card_type;
        this.golden = golden;
        this.integral = integral;
        this.card_datetime = card_datetime;
        this.pay_password = pay_password;
        this.name = name;
        this.phone = phone;
        this.birthday = birthday;
        this.referrer_phone = referrer_phone;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getWeixin_user() {
        return weixin_user;
    }

    public void setWeixin_user(String weixin_user) {
        this.weixin_user = weixin_user;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public Long getCdate() {
        return cdate;
    }

    public void setCdate(Long cdate) {
        this.cdate = cdate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Long getSub_date() {
        return sub_date;
    }

    public void setSub_date(Long sub_date) {
        this.sub_date = sub_date;
    }

    public Long getUnsub_date() {
        return unsub_date;
    }

    public void setUnsub_date(Long unsub_date) {
        this.unsub_date = unsub_date;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getHead_img() {
        return head_img;
    }

    public void setHead_img(Long head_img) {
        this.head_img = head_img;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public Long getFaceid() {
        return faceid;
    }

    public void setFaceid(Long faceid) {
        this.faceid = faceid;
    }

    public Integer getMptype() {
        return mptype;
    }

    public void setMptype(Integer mptype) {
        this.mptype = mptype;
    }

    public Integer getFans_type() {
        return fans_type;
    }

    public void setFans_type(Integer fans_type) {
        this.fans_type = fans_type;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public Long getEnd_call() {
        return end_call;
    }

    public void setEnd_call(Long end_call) {
        this.end_call = end_call;
    }

    public Integer getCard_type() {
        return card_type;
    }

    public void setCard_type(Integer card_type) {
        this.card_type = card_type;
    }

    public Double getGolden() {
        return golden;
    }

    /**
     * Stores the reference as given with no rounding or range check, so negative values or NaN are
     * kept.
     */
    public void setGolden(Double golden) {
        this.golden = golden;
    }

    public Long getIntegral() {
        return integral;
    }

    public void setIntegral(Long integral) {
        this.integral = integral;
    }

    public Long getCard_datetime() {
        return card_datetime;
    }

    public void setCard_datetime(Long card_datetime) {
        this.card_datetime = card_datetime;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getReferrer_phone() {
        return referrer_phone;
    }

    /**
     * Stores the string as given; nothing compares it with phone or checks its format.
     */
    public void setReferrer_phone(String referrer_phone) {
        this.referrer_phone = referrer_phone;
    }
}
