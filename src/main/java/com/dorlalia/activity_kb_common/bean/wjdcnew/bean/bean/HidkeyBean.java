/*
 * Holds a tmid and a wjid as plain strings, both null until set, with no checks or derived values.
 */
package com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean;

public class HidkeyBean {

    private String tmid;
    private String wjid;

    public String getTmid() {
        return tmid;
    }

    public String getWjid() {
        return wjid;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }
}
