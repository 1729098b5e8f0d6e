/*
 * Carries a Tag and a statues String. Its only constructor requires both, setters can replace
 * either afterwards, and nothing checks for null.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

public class BxdEvent {
    private String Tag;
    private String statues;

    public BxdEvent(String tag,String statues) {
        Tag=tag;
        this.statues = statues;
    }

    public String getStatues() {
        return statues;
    }

    public String getTag() {
        return Tag;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
