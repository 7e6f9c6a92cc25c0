/*
 * Holds one notice: its id and text, a nested WxInfo with its own id and sign_url, and a tips
 * string with an int flag named is_need_perfect_info.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Notice implements Serializable {

    private String id;
    private String info;
    private WxInfo wx_info;
    private String perfect_info_tips;
    /**
     * The flag is an int that reads 0 when unset; this class does not restrict it to 0 and 1.
     */
    private int is_need_perfect_info;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public WxInfo getWx_info() {
        return wx_info;
    }

    public void setWx_info(WxInfo wx_info) {
        this.wx_info = wx_info;
    }

    public void setIs_need_perfect_info(int is_need_perfect_info) {
        this.is_need_perfect_info = is_need_perfect_info;
    }

    public int getIs_need_perfect_info() {
        return is_need_perfect_info;
    }

    public String getPerfect_info_tips() {
        return perfect_info_tips;
    }

    public void setPerfect_info_tips(String perfect_info_tips) {
        this.perfect_info_tips = perfect_info_tips;
    }

    /**
     * WxInfo is a non-static inner class, so each instance is bound to an enclosing Notice, is
     * created as notice.new WxInfo(), and serializing it also writes that enclosing Notice.
     */
    public class WxInfo implements Serializable {

        private String id;
        private String sign_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSign_url() {
            return sign_url;
        }

        public void setSign_url(String sign_url) {
            this.sign_url = sign_url;
        }
    }
}
