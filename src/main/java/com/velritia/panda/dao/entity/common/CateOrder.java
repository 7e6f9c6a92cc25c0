/*
 * Serializable holder for an order's table, party size and remarks, all kept as strings, so the
 * party size is never parsed or checked as a number here.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

/**
 * 点餐订单信息
 */
@SuppressWarnings("serial")
public class CateOrder implements Serializable {
    private String table_name;//桌号
    private String number;//就餐人数
    private String remarks;//备注

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
