/*
 * Holds five string values for one student record, set through the constructor and changed only
 * through the setters. There is no no-argument constructor, so any code that creates one must
 * supply all five values.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class StudentBean {

    private String yhxh;
    private String xm;
    private String xb;
    private String bjmc;
    private String flag;

    /**
     * Stores each argument by position with no checks, so null is kept as given.
     */
    public StudentBean(String yhxh, String xm, String xb, String bjmc, String flag) {
        this.yhxh = yhxh;
        this.xm = xm;
        this.xb = xb;
        this.bjmc = bjmc;
        this.flag = flag;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getFlag() {
        return flag;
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

    public void setFlag(String flag) {
        this.flag = flag;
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
