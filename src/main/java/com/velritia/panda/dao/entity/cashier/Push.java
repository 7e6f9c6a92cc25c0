/*
 * Serializable record of whether a cashier takes payment pushes for one store: the store id and
 * name plus the is_recv flag, with plain getters and setters that check nothing.
 */
package com.velritia.panda.dao.entity.cashier;

import java.io.Serializable;

/**
 * 收银员在各门店是否接收收款推送
 */
@SuppressWarnings("serial")
public class Push implements Serializable {
    private long store_id;
    private String store_name;
    private int is_recv;//1接收 0不接收

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getIs_recv() {
        return is_recv;
    }

    public void setIs_recv(int is_recv) {
        this.is_recv = is_recv;
    }
}
