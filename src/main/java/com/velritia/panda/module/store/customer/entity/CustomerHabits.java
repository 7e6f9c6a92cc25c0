/*
 * Serializable data holder for one consumption-habit entry: a color string, a category name and a
 * float ratio. Each is read and written through a plain getter and setter, with no checks.
 */
package com.velritia.panda.module.store.customer.entity;

import java.io.Serializable;

/**
 * 顾客消费习惯
 */
public class CustomerHabits implements Serializable {

    private String color;
    private String category;
    private float ratio;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
