/*
 * Mutable holder for a title, a subtitle and an integer count. The constructor sets all three and
 * the setters can change them later. It does not extend BaseEvent and checks nothing, so either
 * string may be null.
 */
package com.velritia.panda.module.store.event;

public class TitledCount {
    /**
     * Stores its arguments as given. A null title or subtitle is kept as null.
     */
    public TitledCount(String title, String subtitle, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

    private String title;
    private String subtitle;
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
