/*
 * Pairs a bh value with xxnr text; WjTmBean keeps a list of these.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

public class Tmxx {
    private String bh;
    private String xxnr;

    /**
     * Leaves both fields null, for callers that fill them through the setters.
     */
    public Tmxx() {
    }

    public Tmxx(String bh, String xxnr) {
        this.bh = bh;
        this.xxnr = xxnr;
    }

    public String getBh() {
        return bh;
    }

    public String getXxnr() {
        return xxnr;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }
}
