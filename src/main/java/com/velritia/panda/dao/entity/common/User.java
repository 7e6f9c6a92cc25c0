/*
 * Serializable base holding the id and access token shared by user types; Finance extends it with
 * profile fields.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

/**
 * 登录用户（店铺、收银员、财务）的基类
 */
@SuppressWarnings("serial")
public class User implements Serializable {
    private long id;
    private String access_token;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
