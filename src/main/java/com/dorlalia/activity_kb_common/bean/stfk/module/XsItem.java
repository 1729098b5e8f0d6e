/*
 * Groups four strings, yhzh, setupid, xm and xxdm, which are set at construction and then read or
 * replaced through getters and setters.
 */
package com.dorlalia.activity_kb_common.bean.stfk.module;

public class XsItem {
    private String yhzh;//学号
    private String setupid;
    private String xm;
    private String xxdm;

    /**
     * Takes the values in field order. Because all four are strings, a call that swaps two of them
     * compiles and stores them under the wrong names.
     */
    public XsItem(String yhzh, String setupid, String xm, String xxdm) {
        this.yhzh = yhzh;
        this.setupid = setupid;
        this.xm = xm;
        this.xxdm = xxdm;
    }

    public String getSetupid() {
        return setupid;
    }

    public String getXm() {
        return xm;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setSetupid(String setupid) {
        this.setupid = setupid;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}
