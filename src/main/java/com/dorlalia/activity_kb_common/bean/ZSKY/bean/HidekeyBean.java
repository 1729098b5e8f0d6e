/*
 * Holds two strings, cgxs and lwdm, each with a plain getter and setter and no checks.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

public class HidekeyBean {

    private String cgxs;
    private String lwdm;

    public String getCgxs() {
        return cgxs;
    }

    public void setCgxs(String cgxs) {
        this.cgxs = cgxs;
    }

    public String getLwdm() {
        return lwdm;
    }

    public void setLwdm(String lwdm) {
        this.lwdm = lwdm;
    }
}
