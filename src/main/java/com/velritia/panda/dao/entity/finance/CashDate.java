/*
 * Holds one date's summary for a store, with a day label, a weeks string, an order count and a
 * float total, together with that date's CashOrder list, so that it can serve as a group in an
 * ExpandableGroup whose children are the orders. Plain getters and setters move every value, and
 * nothing is computed or checked here, so order_count and sum_amount need not match the size or
 * contents of childList.
 */
package com.velritia.panda.dao.entity.finance;

import com.velritia.panda.dao.entity.common.CashOrder;
import com.selvania.slistview.ExpandableGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CashDate implements ExpandableGroup<CashOrder>, Serializable {
    private long cdate;
    private String date_day;
    private long id;
    private boolean loading;
    private int order_count;
    private long store_id;
    /**
     * Stored as a float, so large totals round: 12345678.9 set here reads back as 12345679.0.
     */
    private float sum_amount;
    private String weeks;
    //订单
    private List<CashOrder> childList = new ArrayList<>();
    


    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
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

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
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

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }





    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    @Override
    public List<CashOrder> getChildList() {
        // childList starts as an empty ArrayList, so this returns non-null until setChildList
        // passes null; the live list is returned, so a caller adding orders changes this group,
        // and Java serialization writes its elements too.
        return childList;
    }

    @Override
    public void setChildList(List<CashOrder> childList) {
        this.childList = childList;
    }
}
