/*
 * Holds one banner entry as three Strings (an id, a banner URL and an activity URL), each null
 * until set and stored by its setter without validation.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Banner implements Serializable{
    private String id;
    private String activity_url;
    private String banner_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }
}
