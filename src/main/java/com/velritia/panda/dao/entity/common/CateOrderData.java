/*
 * Represents one row of a list whose rows are either headers or normal items, told apart by the
 * type field; the other fields hold class and food details, all as text.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

/**
 * 菜单
 */
@SuppressWarnings("serial")
public class CateOrderData implements Serializable {

    /**
     * Codes stored in type: 0 marks a header row, 1 a normal row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private String class_id;
    private String class_name;
    private String food_name;
    /**
     * number, sale_price and sum_sale_price are Strings, so no arithmetic happens here and
     * sum_sale_price is not computed from number times sale_price; parse them before use.
     */
    private String number;
    private String sale_price;
    private String spec_name;
    private String sum_sale_price;
    private String unit_name;

    /**
     * Defaults to TYPE_NORMAL, so a row becomes a header only through setType(TYPE_HEADER).
     */
    private int type = TYPE_NORMAL;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSum_sale_price() {
        return sum_sale_price;
    }

    public void setSum_sale_price(String sum_sale_price) {
        this.sum_sale_price = sum_sale_price;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int, not only TYPE_HEADER or TYPE_NORMAL, so code that branches on type must
     * handle other values.
     */
    public void setType(int type) {
        this.type = type;
    }
}
