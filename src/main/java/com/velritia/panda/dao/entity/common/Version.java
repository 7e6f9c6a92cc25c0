/*
 * Describes one app release as a flat bean: numeric build and release-policy codes, a display
 * name, release notes, a download address, and bookkeeping ids and times. Every method is a plain
 * getter or setter with no checks, so interpreting the codes is left to callers.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

//升级
public class Version implements Serializable {
    private long id, app_url_id, cdate, cuid, udate, uuid;
    /**
     * For type and status, an unset 0 matches no listed code, while for is_bx, 0 coincides with
     * the not-required code.
     */
    private int ver,//版本号
            type, //是否强制更新 1 是不强制更新 2 提示更新 3 是强制更新
            is_bx,//0为不必须更新 1为b端必须跟新 2 为c端必须跟新 3为b端和c端必须更新
            status;//1 为正常，2 为不正常
    private String ver_name, //版本名 1.0.0
            content,//更新内容
            app_url;//地址

    private long push_time;//推送时间

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * ver is an int that can be compared numerically, unlike the text ver_name.
     */
    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getVer_name() {
        return ver_name;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }

    public long getApp_url_id() {
        return app_url_id;
    }

    public void setApp_url_id(long app_url_id) {
        this.app_url_id = app_url_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_bx() {
        return is_bx;
    }

    public void setIs_bx(int is_bx) {
        this.is_bx = is_bx;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public long getCdate() {
        return cdate;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public long getCuid() {
        return cuid;
    }

    public void setCuid(long cuid) {
        this.cuid = cuid;
    }

    public long getUdate() {
        return udate;
    }

    public void setUdate(long udate) {
        this.udate = udate;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }


    /**
     * The address is returned as stored, and app_url_id is a separate numeric field.
     */
    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
