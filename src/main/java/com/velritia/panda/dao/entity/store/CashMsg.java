/*
 * Holds one withdrawal message as a title, a body and a cdate value, all three kept as strings
 * exactly as received, so any date formatting happens outside this class.
 */
package com.velritia.panda.dao.entity.store;

import java.io.Serializable;

/**
 * 提现消息
 */
@SuppressWarnings("serial")
public class CashMsg implements Serializable {
    private String title;
    private String content;
    private String cdate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }
}
