/*
 * Carries two strings, statues and tag, set by the only constructor and replaceable through
 * setters; with no default constructor, every instance must be built with both values.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

public class ZspjEvent {
    private String statues;
    private String tag;

    public ZspjEvent(String statues, String tag) {
        this.statues = statues;
        this.tag = tag;
    }

    public String getStatues() {
        return statues;
    }

    public String getTag() {
        return tag;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
