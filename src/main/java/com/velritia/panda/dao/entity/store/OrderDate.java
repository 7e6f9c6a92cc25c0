/*
 * Holds five String fields; every getter returns its field unchanged except getSum_amount, which
 * substitutes a default for empty values.
 */
package com.velritia.panda.dao.entity.store;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderDate implements Serializable {

    private String id;
    private String sum_amount;
    private String order_count;
    private String date_day;
    private String weeks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSum_amount() {
        // TextUtils.isEmpty is true for null or a zero-length string, so null and "" both read as
        // "0.00", while " " is returned unchanged; the field itself keeps the raw value, and this
        // call needs the Android framework classes at runtime.
        if (TextUtils.isEmpty(sum_amount)) {
            return "0.00";
        } else {
            return sum_amount;
        }
    }

    public void setSum_amount(String sum_amount) {
        this.sum_amount = sum_amount;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getDate_day() {
        return date_day;
    }

    public void setDate_day(String date_day) {
        this.date_day = date_day;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }
}
