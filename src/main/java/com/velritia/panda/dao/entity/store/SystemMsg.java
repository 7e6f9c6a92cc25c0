/*
 * Holds one system message, such as an activity or notice: a title kept in name, body text, an
 * image URL, a share link and a push time. The push time is a long while the other fields are
 * strings, so sorting by it needs no parsing.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 系统消息（活动、公告）
 */
@SuppressWarnings("serial")
public class SystemMsg implements Serializable {
    private String name;//标题
    private String content;
    private String imgurl;//图片
    private String share_url;//分享链接
    private long pushtime;//推送时间

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public long getPushtime() {
        return pushtime;
    }

    public void setPushtime(long pushtime) {
        this.pushtime = pushtime;
    }
}
