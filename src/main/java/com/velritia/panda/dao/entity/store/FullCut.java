/*
 * Holds one record as a serializable bean with _id and id, store_id, name, starttime and endtime,
 * a showimg id and showimg_url, info, status and status_name, cdate, cuid, udate and uuid, count,
 * and two Double amounts. Every field is a nullable reference, set through setters, the id-only
 * constructor or the full positional constructor, and read back unchanged; the class computes
 * nothing from them.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

public class FullCut implements Serializable {

    /**
     * _id and id are separate Long fields with separate accessors; setting one never updates the
     * other, and the one-argument constructor fills only _id.
     */
    private Long _id;
    private Long id;
    private Long store_id;
    private String name;
    /**
     * starttime and endtime are independent Longs; nothing here checks their order, so a record
     * with starttime 200 and endtime 100 is stored as is.
     */
    private Long starttime;
    private Long endtime;
    private Long showimg;
    private String showimg_url;
    private String info;
    /**
     * status and status_name are set separately, so changing one through its setter leaves the
     * other as it was.
     */
    private Integer status;
    private String status_name;
    private Long cdate;
    private Long cuid;
    private Long udate;
    private Long uuid;
    /**
     * count, total_amount and down_amount are plain values with no derivation: nothing here
     * computes one from another or checks signs.
     */
    private Long count;
    private Double total_amount;
    private Double down_amount;

    public FullCut() {
    }

    public FullCut(Long _id) {
        this._id = _id;
    }

    /**
     * Assigns eighteen arguments positionally; id, store_id, starttime, endtime, showimg, cdate,
     * cuid, udate, uuid and count are all Long, so swapping any two compiles and stores each value
     * in the wrong field.
     */
    public FullCut(Long _id, Long id, Long store_id, String name, Long starttime, Long endtime, Long showimg, String showimg_url, String info, Integer status, String status_name, Long cdate, Long cuid, Long udate, Long uuid, Long count, Double total_amount, Double down_amount) {
        this._id = _id;
        this.id = id;
        this.store_id = store_id;
        this.name = name;
        this.starttime = starttime;
        this.endtime = endtime;
        this.showimg = showimg;
        this.showimg_url = showimg_url;
        this.info = info;
        this.status = status;
        this.status_name = status_name;
        this.cdate = cdate;
        this.cuid = cuid;
        this.udate = udate;
        this.uuid = uuid;
        this.count = count;
        this.total_amount = total_amount;
        this.down_amount = down_amount;
    }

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

    public Long getStore_id() {
        return store_id;
    }

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public Long getShowimg() {
        return showimg;
    }

    public void setShowimg(Long showimg) {
        this.showimg = showimg;
    }

    public String getShowimg_url() {
        return showimg_url;
    }

    public void setShowimg_url(String showimg_url) {
        this.showimg_url = showimg_url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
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

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(Double total_amount) {
        this.total_amount = total_amount;
    }

    public Double getDown_amount() {
        return down_amount;
    }

    /**
     * Stores the Double as given; null is allowed, and unboxing getDown_amount() into a double
     * would then throw NullPointerException.
     */
    public void setDown_amount(Double down_amount) {
        this.down_amount = down_amount;
    }
}
