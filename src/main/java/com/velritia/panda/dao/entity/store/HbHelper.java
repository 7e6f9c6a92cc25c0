/*
 * Holds one friend who helped with a red packet: a long id, avatar, sex, nick name, a money amount
 * and a cdate timestamp. Unlike the string dates on some sibling beans, cdate is a long here, so
 * it can be compared and sorted numerically without parsing.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 红包助力好友
 */
public class HbHelper implements Serializable {

    private long id;
    private String head_img;
    private int sex;
    private String nick_name;
    private float money;
    private long cdate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }
}
