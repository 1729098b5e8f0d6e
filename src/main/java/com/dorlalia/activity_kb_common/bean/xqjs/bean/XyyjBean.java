/*
 * Holds three string values, xnxq, ydlb and yjsm, through paired accessors; fields start null and
 * setters accept any string, including null or empty.
 */
package com.dorlalia.activity_kb_common.bean.xqjs.bean;

public class XyyjBean {

    private String xnxq;
    private String ydlb;
    private String yjsm;

    public String getXnxq() {
        return xnxq;
    }

    public String getYdlb() {
        return ydlb;
    }

    public String getYjsm() {
        return yjsm;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setYdlb(String ydlb) {
        this.ydlb = ydlb;
    }

    public void setYjsm(String yjsm) {
        this.yjsm = yjsm;
    }
}
