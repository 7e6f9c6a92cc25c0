/*
 * Describes one cash order as a flat set of values: string identifiers, codes with their display
 * names, many float amounts, times, person details such as nick_name, sex and head_img, and nested
 * objects. Every member is a field with a plain getter and setter, so nothing is computed or
 * checked here; for example sum_amount is not derived from total_amount or the other amount
 * fields, it holds whatever the caller set. store_info holds a Store, while cate_order and
 * cate_order_info hold a CateOrder and an array of CateOrderInfo.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CashOrder implements Serializable {

    /**
     * order_type_name and order_type are set independently, so changing the code does not update
     * its display text.
     */
    private String order_type_name;
    /**
     * Identifiers such as id, order_no, fans_id, store_id, cuid and cashier_id are Strings here,
     * unlike the long id in Message, so they compare with equals and read null when unset.
     */
    private String id;
    private String order_no;
    private String order_type;
    private String fans_id;
    private String store_id;
    /**
     * The float amounts default to 0.0 when never set, so an absent amount and a zero amount look
     * the same.
     */
    private float rate_amount;
    private String rate_describe;
    private float total_amount;
    private float sum_amount;
    private float down_amount;
    private float boost_amount;
    private float minus_amount;
    private float spe_amount;
    private float fx_amount;
    /**
     * Field and accessors share the spelling hb_amout, which is the property name that tools
     * working from getter and setter names will see; rename all three together or not at all.
     */
    private float hb_amout;
    /**
     * pay_time and cdate are longs that read 0 when unset.
     */
    private long pay_time;
    private float card_discount;
    private float card_discount_money;
    private String pay_type;
    private String checkout_type_name;
    /**
     * status is an int code; its text form lives in status_name and is not derived from it.
     */
    private int status;
    private String status_name;
    private long cdate;
    private String cuid;
    private String nick_name;
    /**
     * sex is an int here but a short in Cashier, so copying it into Cashier needs a cast that
     * wraps values outside -32768 to 32767.
     */
    private int sex;
    private String head_img;
    private Store store_info;
    private String cashier_id;
    private String payee_name;
    private CateOrder cate_order;
    /**
     * The array is stored and returned as the same reference, never copied, and it is null until
     * set, so check before iterating.
     */
    private CateOrderInfo[] cate_order_info;
    private float fission_amount;
    /**
     * refund_amount is the only amount held as a String, so it must be parsed before arithmetic
     * and reads null, not 0, when unset.
     */
    private String refund_amount;
    private float discount_sum_amount;
    private String receipt_num;
    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getReceipt_num() {
        return receipt_num;
    }

    public void setReceipt_num(String receipt_num) {
        this.receipt_num = receipt_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getFans_id() {
        return fans_id;
    }

    public void setFans_id(String fans_id) {
        this.fans_id = fans_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public float getRate_amount() {
        return rate_amount;
    }

    public void setRate_amount(float rate_amount) {
        this.rate_amount = rate_amount;
    }

    public String getRate_describe() {
        return rate_describe;
    }

    public void setRate_describe(String rate_describe) {
        this.rate_describe = rate_describe;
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

    public float getDown_amount() {
        return down_amount;
    }

    public void setDown_amount(float down_amount) {
        this.down_amount = down_amount;
    }

    public float getBoost_amount() {
        return boost_amount;
    }

    public void setBoost_amount(float boost_amount) {
        this.boost_amount = boost_amount;
    }

    public float getMinus_amount() {
        return minus_amount;
    }

    public void setMinus_amount(float minus_amount) {
        this.minus_amount = minus_amount;
    }

    public float getSpe_amount() {
        return spe_amount;
    }

    public void setSpe_amount(float spe_amount) {
        this.spe_amount = spe_amount;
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

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public float getCard_discount() {
        return card_discount;
    }

    public void setCard_discount(float card_discount) {
        this.card_discount = card_discount;
    }

    public float getCard_discount_money() {
        return card_discount_money;
    }

    public void setCard_discount_money(float card_discount_money) {
        this.card_discount_money = card_discount_money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCheckout_type_name() {
        return checkout_type_name;
    }

    public void setCheckout_type_name(String checkout_type_name) {
        this.checkout_type_name = checkout_type_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public Store getStore_info() {
        return store_info;
    }

    public void setStore_info(Store store_info) {
        this.store_info = store_info;
    }

    public String getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(String cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getPayee_name() {
        return payee_name;
    }

    public void setPayee_name(String payee_name) {
        this.payee_name = payee_name;
    }

    public CateOrder getCate_order() {
        return cate_order;
    }

    public void setCate_order(CateOrder cate_order) {
        this.cate_order = cate_order;
    }

    public CateOrderInfo[] getCate_order_info() {
        return cate_order_info;
    }

    public void setCate_order_info(CateOrderInfo[] cate_order_info) {
        this.cate_order_info = cate_order_info;
    }

    public float getFission_amount() {
        return fission_amount;
    }

    public void setFission_amount(float fission_amount) {
        this.fission_amount = fission_amount;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public float getDiscount_sum_amount() {
        return discount_sum_amount;
    }

    public void setDiscount_sum_amount(float discount_sum_amount) {
        this.discount_sum_amount = discount_sum_amount;
    }
}
