/*
 * Holds one day's totals for a statistics list together with that day's detail rows, and serves as
 * an expandable group whose children are StatisticsChild rows. The detail array is the only place
 * the children are stored: getChildList wraps it as a list, and setChildList replaces it with a
 * copied array. The opened flag holds the group's expanded state and is serialized along with the
 * other fields.
 */
package com.velritia.panda.module.store.marketing.daijin.vo;

import com.selvania.slistview.ExpandableGroup;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class StatisticsGroup implements ExpandableGroup<StatisticsChild>, Serializable {

	private int activity_order_num; // 当天订单数
	private long cdate;
	private long daijin_id;
	private String date_day; //统计日期
	/**
	 * Must be set before getChildList is called, because a null array makes Arrays.asList throw
	 * NullPointerException.
	 */
	private StatisticsChild[] detail;
	private long id;
	private float lijin_amount; // 理金总额
	private long store_id;
	private float sum_amount; // 合计代金券
	private float total_amount; //订单总额
	private String week; //星期
	private boolean opened;

	public int getActivity_order_num() {
		return activity_order_num;
	}

	public void setActivity_order_num(int activity_order_num) {
		this.activity_order_num = activity_order_num;
	}

	public long getCdate() {
		return cdate;
	}

	public void setCdate(long cdate) {
		this.cdate = cdate;
	}

	public long getDaijin_id() {
		return daijin_id;
	}

	public void setDaijin_id(long daijin_id) {
		this.daijin_id = daijin_id;
	}

	public String getDate_day() {
		return date_day;
	}

	public void setDate_day(String date_day) {
		this.date_day = date_day;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public float getLijin_amount() {
		return lijin_amount;
	}

	public void setLijin_amount(float lijin_amount) {
		this.lijin_amount = lijin_amount;
	}

	public long getStore_id() {
		return store_id;
	}

	public void setStore_id(long store_id) {
		this.store_id = store_id;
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

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	/**
	 * Returns the array itself, so changes to its elements also show through getChildList.
	 */
	public StatisticsChild[] getDetail() {
		return detail;
	}

	public void setDetail(StatisticsChild[] detail) {
		this.detail = detail;
	}

	@Override
	public List<StatisticsChild> getChildList() {
		// Arrays.asList returns a fixed-size view over detail. Calls to set() write through to the
		// array, while add or remove throws UnsupportedOperationException.
		return Arrays.asList(detail);
	}

	@Override
	public void setChildList(List<StatisticsChild> list) {
		// Copies the list into a new array of list.size() elements, so a 3-item list gives a
		// detail of length 3. Later edits to the list do not reach detail.
		detail = list.toArray(new StatisticsChild[list.size()]);
	}
}
