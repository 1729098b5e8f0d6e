/*
 * Mutable holder of five String values (bjmc, uuid, xb, xm, yhxh) set one by one through setters.
 * There is no constructor taking values, so each field stays null until its setter runs, and each
 * getter returns whatever was last set.
 */
package com.dorlalia.activity_kb_common.bean;

//请假页面跳转的时候需要封装的数据
public class QjIntentBean {
    private String bjmc;
    private String uuid;
    private String xb;
    private String xm;
    private String yhxh;

    public String getBjmc() {
        return bjmc;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getYhxh() {
        return yhxh;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYhxh(String yhxh) {
        this.yhxh = yhxh;
    }
}
