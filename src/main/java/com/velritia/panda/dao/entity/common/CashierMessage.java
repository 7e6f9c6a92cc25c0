/*
 * Wraps a single Message under the field name cashorder, which differs from the type name; the
 * field stays null until setCashorder is called.
 */
package com.velritia.panda.dao.entity.common;

import com.velritia.panda.dao.entity.cashier.Message;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CashierMessage implements Serializable {

    private Message cashorder;

    public Message getCashorder() {
        return cashorder;
    }

    public void setCashorder(Message cashorder) {
        this.cashorder = cashorder;
    }
}
