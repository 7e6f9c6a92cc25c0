/*
 * Pairs two float values, amount and cutdown, in a serializable holder that starts both at 0.0f
 * and validates nothing.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

public class FullCutInfo implements Serializable {

    private float amount;
    private float cutdown;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getCutdown() {
        return cutdown;
    }

    public void setCutdown(float cutdown) {
        this.cutdown = cutdown;
    }
}
