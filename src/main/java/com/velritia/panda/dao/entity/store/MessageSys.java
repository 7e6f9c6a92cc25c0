/*
 * Holds one message record as a serializable bean of nullable fields: _id and id, showimg and
 * imgurl, name, type, content, pushtime, pushqrcode, status, pv and uv, cdate, cuid, udate, uuid
 * and share_url. Values pass through setters and the two value-taking constructors unchanged; the
 * class derives nothing and keeps no rule between fields.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

public class MessageSys implements Serializable {

    private Long _id;
    private Long id;
    /**
     * showimg (a Long) and imgurl (a String) are independent; setting one does not clear or update
     * the other.
     */
    private Long showimg;
    private String imgurl;
    private String name;
    private Integer type;
    private String content;
    /**
     * pushtime is a raw Long; no unit or range is enforced here.
     */
    private Long pushtime;
    private Long pushqrcode;
    private Integer status;
    /**
     * pv and uv are stored separately with no relation kept between them, and null stays null
     * rather than reading as zero.
     */
    private Long pv;
    private Long uv;
    private Long cdate;
    private Long cuid;
    private Long udate;
    private Long uuid;
    private String share_url;

    public MessageSys() {
    }

    public MessageSys(Long _id) {
        this._id = _id;
    }

    /**
     * Assigns seventeen arguments in declaration order; with many nearby Long parameters
     * (pushtime, pushqrcode, pv, uv, cdate, cuid, udate, uuid) a misplaced argument compiles and
     * lands in the wrong field.
     */
    public MessageSys(Long _id, Long id, Long showimg, String imgurl, String name, Integer type, String content, Long pushtime, Long pushqrcode, Integer status, Long pv, Long uv, Long cdate, Long cuid, Long udate, Long uuid, String share_url) {
        this._id = _id;
        this.id = id;
        this.showimg = showimg;
        this.imgurl = imgurl;
        this.name = name;
        this.type = type;
        this.content = content;
        this.pushtime = pushtime;
        this.pushqrcode = pushqrcode;
        this.status = status;
        this.pv = pv;
        this.uv = uv;
        this.cdate = cdate;
        this.cuid = cuid;
        this.udate = udate;
        this.uuid = uuid;
        this.share_url = share_url;
    }

    /**
     * Returns null until _id is set; it is independent of getId().
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getShowimg() {
        return showimg;
    }

    public void setShowimg(Long showimg) {
        this.showimg = showimg;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getPushtime() {
        return pushtime;
    }

    public void setPushtime(Long pushtime) {
        this.pushtime = pushtime;
    }

    public Long getPushqrcode() {
        return pushqrcode;
    }

    public void setPushqrcode(Long pushqrcode) {
        this.pushqrcode = pushqrcode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getPv() {
        return pv;
    }

    public void setPv(Long pv) {
        this.pv = pv;
    }

    public Long getUv() {
        return uv;
    }

    public void setUv(Long uv) {
        this.uv = uv;
    }

    public Long getCdate() {
        return cdate;
    }

    public void setCdate(Long cdate) {
        this.cdate = cdate;
    }

    public Long getCuid() {
        return cuid;
    }

    public void setCuid(Long cuid) {
        this.cuid = cuid;
    }

    public Long getUdate() {
        return udate;
    }

    public void setUdate(Long udate) {
        this.udate = udate;
    }

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Stores the string as given, with no URL parsing or encoding.
     */
    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
