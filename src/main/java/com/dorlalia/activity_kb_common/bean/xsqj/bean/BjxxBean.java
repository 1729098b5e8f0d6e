/*
 * Holds two string values, bjdm and bjmc, through plain accessors, null until set, with no checks
 * on what a setter stores.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

public class BjxxBean {
    private String bjdm;
    private String bjmc;

    public String getBjdm() {
        return bjdm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }
}
