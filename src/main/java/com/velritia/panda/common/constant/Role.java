/*
 * Gives each role an int code, and the codes do not follow declaration order, so use value()
 * rather than ordinal().
 */
package com.velritia.panda.common.constant;

public enum  Role {
    MAIN_STORE(1), SUB_STORE(4), CASHIER(2), FINANCIER(3), NONE(-1);

    private int value = 1;

    Role(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

}
