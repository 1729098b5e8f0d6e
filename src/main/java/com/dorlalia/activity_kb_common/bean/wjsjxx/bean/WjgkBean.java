/*
 * Plain mutable holder of four string values, each read and written only through its own getter
 * and setter with no checks or conversion, so every field is null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean.wjsjxx.bean;

/**
 * 问卷概况
 **/
public class WjgkBean {
    private String wjbt;
    private String wjid;
    /**
     * wtjrs and ytjrs are stored as strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String wtjrs;
    private String ytjrs;

    public String getWjbt() {
        return wjbt;
    }

    public String getWjid() {
        return wjid;
    }

    public String getWtjrs() {
        return wtjrs;
    }

    public String getYtjrs() {
        return ytjrs;
    }

    public void setWjbt(String wjbt) {
        this.wjbt = wjbt;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }

    public void setWtjrs(String wtjrs) {
        this.wtjrs = wtjrs;
    }

    public void setYtjrs(String ytjrs) {
        this.ytjrs = ytjrs;
    }
}
