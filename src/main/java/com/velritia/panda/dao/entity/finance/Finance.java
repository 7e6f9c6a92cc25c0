/*
 * Finance user: the inherited id and access token plus name, phone, a sex code, a picture id and
 * the pic_img string, all Serializable through User.
 */
package com.velritia.panda.dao.entity.finance;

import com.velritia.panda.dao.entity.common.User;

/**
 * 财务
 */
@SuppressWarnings("serial")
public class Finance extends User {
    private String name;
    private String phone;
    private int sex;//1男 2女
    /**
     * pic_id and pic_img are set separately; nothing here keeps the two in step.
     */
    private long pic_id;
    private String pic_img;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getPic_id() {
        return pic_id;
    }

    public void setPic_id(long pic_id) {
        this.pic_id = pic_id;
    }

    public String getPic_img() {
        return pic_img;
    }

    public void setPic_img(String pic_img) {
        this.pic_img = pic_img;
    }
}
