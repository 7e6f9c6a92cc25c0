/*
 * Serializable dish category: an id, a name and the array of CateOrderData entries that belong to
 * it, exposed through plain getters and setters.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

/**
 * 点餐订单的菜品分类
 */
@SuppressWarnings("serial")
public class CateOrderInfo implements Serializable {
    private String class_id;
    private String class_name;
    private CateOrderData[] class_data;//分类下的菜品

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

    public CateOrderData[] getClass_data() {
        return class_data;
    }

    /**
     * Keeps the caller's array itself, not a copy, and the getter returns that same array.
     */
    public void setClass_data(CateOrderData[] class_data) {
        this.class_data = class_data;
    }
}
