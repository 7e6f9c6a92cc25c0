/*
 * Holds one detail row of a daily statistics entry as plain mutable fields with getter and setter
 * pairs, and has no logic of its own. StatisticsGroup keeps an array of these as its child rows.
 * Implementing Serializable lets a row be serialized together with the group that holds it.
 * Accessor names copy the field names, underscores and spelling included, so renaming a field
 * means renaming its accessor pair as well.
 */
package com.velritia.panda.module.store.marketing.daijin.vo;

import java.io.Serializable;

public class StatisticsChild implements Serializable {

	/**
	 * A numeric timestamp. This class gives it no unit and never checks it against pay_time or
	 * pay_date.
	 */
	private long cdate;
	/**
	 * Amount fields are float and are 0 when never set. String fields are null when never set.
	 */
	private float down_amount;
	private String fans_id;
	private float fx_amount;
	private float hb_amout;
	private long id;
	private String nick_name;
	private String order_no;
	private String org;
	/**
	 * Kept as text beside the numeric pay_time, and nothing in this class keeps the two in step.
	 */
	private String pay_date;
	private long pay_time;
	private String pk_order_num;
	private float sum_amount;
	private float total_amount;
	private float wxdown_amount;

	public long getCdate() {
		return cdate;
	}

	public void setCdate(long cdate) {
		this.cdate = cdate;
	}

	public float getDown_amount() {
		return down_amount;
	}

	public void setDown_amount(float down_amount) {
		this.down_amount = down_amount;
	}

	public String getFans_id() {
		return fans_id;
	}

	public void setFans_id(String fans_id) {
		this.fans_id = fans_id;
	}

	public float getFx_amount() {
		return fx_amount;
	}

	public void setFx_amount(float fx_amount) {
		this.fx_amount = fx_amount;
	}

	public float getHb_amout() {
		return hb_amout;
	}

	public void setHb_amout(float hb_amout) {
		this.hb_amout = hb_amout;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getPay_date() {
		return pay_date;
	}

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public long getPay_time() {
		return pay_time;
	}

	public void setPay_time(long pay_time) {
		this.pay_time = pay_time;
	}

	public String getPk_order_num() {
		return pk_order_num;
	}

	public void setPk_order_num(String pk_order_num) {
		this.pk_order_num = pk_order_num;
	}

	public float getSum_amount() {
		return sum_amount;
	}

	public void setSum_amount(float sum_amount) {
		this.sum_amount = sum_amount;
	}

	public float getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(float total_amount) {
		this.total_amount = total_amount;
	}

	public float getWxdown_amount() {
		return wxdown_amount;
	}

	public void setWxdown_amount(float wxdown_amount) {
		this.wxdown_amount = wxdown_amount;
	}
}
