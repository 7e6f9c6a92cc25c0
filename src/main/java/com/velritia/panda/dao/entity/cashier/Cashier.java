/*
 * Holds a cashier's profile on top of the fields inherited from User: phone and name, a picture
 * reference held as a long pic_id and a String pic_id_img, a short sex code, four longs (cdate,
 * cuid, udate, uuid) and the linked shops. Every member is a plain field with a getter and setter,
 * so the class checks and derives nothing.
 */
package com.velritia.panda.dao.entity.cashier;

import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.common.User;

import java.io.Serializable;

/**
 * Suppressing the serial warning leaves no serialVersionUID, so Java computes one from the class
 * shape; adding, removing or changing fields or methods can change it, and older serialized
 * instances then fail to load.
 */
@SuppressWarnings("serial")
public class Cashier extends User implements Serializable{

    private String phone;
    private String name;
	private long pic_id;
	private String pic_id_img;
	private short sex;
	private long cdate;
	private long cuid;
	private long udate;
	private long uuid;

    /**
     * Nothing here keeps shopcnt equal to the length of shopinfo; whoever fills the object must
     * set both.
     */
    private int shopcnt;

    private Store[] shopinfo;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPic_id() {
		return pic_id;
	}

	public void setPic_id(long pic_id) {
		this.pic_id = pic_id;
	}

	public String getPic_id_img() {
		return pic_id_img;
	}

	public void setPic_id_img(String pic_id_img) {
		this.pic_id_img = pic_id_img;
	}

	public short getSex() {
		return sex;
	}

	public void setSex(short sex) {
		this.sex = sex;
	}

	public long getCdate() {
		return cdate;
	}
	public void setCdate(long cdate) {
		this.cdate = cdate;
	}
	public long getCuid() {
		return cuid;
	}
	public void setCuid(long cuid) {
		this.cuid = cuid;
	}
	public long getUdate() {
		return udate;
	}
	public void setUdate(long udate) {
		this.udate = udate;
	}
	public long getUuid() {
		return uuid;
	}
	public void setUuid(long uuid) {
		this.uuid = uuid;
	}
    public int getShopcnt() {
        return shopcnt;
    }

    public void setShopcnt(int shopcnt) {
        this.shopcnt = shopcnt;
    }

    /**
     * Returns the stored array itself rather than a copy, so changes made through the result show
     * up in this object.
     */
    public Store[] getShopinfo() {
        return shopinfo;
    }

    public void setShopinfo(Store[] shopinfo) {
        this.shopinfo = shopinfo;
    }
}
