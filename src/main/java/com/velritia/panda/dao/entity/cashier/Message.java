/*
 * Carries one order record: an id, a short pay type with its text form, the cashier's name, an
 * order type, a status, two float amounts and a long cdate. It is plain state with getters and
 * setters, and CashierMessage nests one of it.
 */
package com.velritia.panda.dao.entity.cashier;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Message implements Serializable {

    /**
     * Primitive fields start at zero, so an unset id, pay_type, status or amount reads as 0 and
     * can't be told apart from a real zero; the String fields read null instead.
     */
    private long id;
    /**
     * pay_type and pay_type_describe are set separately, and nothing checks that the text matches
     * the code.
     */
    private short pay_type;
    private String pay_type_describe;
    private String cashier_name;
    private int order_type;
    private short status;
    private float total_amount;
    private float sum_amount;
    private long cdate;

    public String getCashier_name() {
        return cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public short getPay_type() {
        return pay_type;
    }

    public void setPay_type(short pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_describe() {
        return pay_type_describe;
    }

    public void setPay_type_describe(String pay_type_describe) {
        this.pay_type_describe = pay_type_describe;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public float getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }

    public float getSum_amount() {
        return sum_amount;
    }

    public void setSum_amount(float sum_amount) {
        this.sum_amount = sum_amount;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }
}
