/*
 * Serializable data holder for one customer statistics category: count and ratio kept as strings,
 * plus an integer cus_type. Each has a plain getter and setter that do no parsing or checks.
 */
package com.velritia.panda.module.store.customer.entity;

import java.io.Serializable;

/**
 * 顾客统计分类
 */
public class CustomerStatistics implements Serializable {

    private String count;
    private String ratio;
    private int cus_type;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getCus_type() {
        return cus_type;
    }

    public void setCus_type(int cus_type) {
        this.cus_type = cus_type;
    }
}
