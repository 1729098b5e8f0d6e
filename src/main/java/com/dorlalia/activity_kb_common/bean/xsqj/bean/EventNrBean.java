package com.dorlalia.activity_kb_common.bean.xsqj.bean;

/**
 * EventBus event carrying the leave reason typed in QjsyActivity (nr) back to StuqjdjActivity.
 */
public class EventNrBean {
    private String nr;

    public EventNrBean(String nr) {
        this.nr = nr;
    }

    public String getNr() {
        return nr;
    }

    @Override
    public String toString() {
        return "EventNrBean{nr='" + nr + "'}";
    }
}
