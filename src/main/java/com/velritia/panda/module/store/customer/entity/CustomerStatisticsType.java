/*
 * Enumerates three statistics kinds, each holding a fixed integer code that value() returns.
 */
package com.velritia.panda.module.store.customer.entity;

public enum CustomerStatisticsType {

    TRAFFIC(0),
    PRICE(1),
    REPEAT(2);

    CustomerStatisticsType(int value) {
        this.value = value;
    }

    private int value;

    public int value() {
        return value;
    }
}
