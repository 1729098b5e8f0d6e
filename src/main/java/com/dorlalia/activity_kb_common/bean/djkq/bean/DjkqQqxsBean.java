/*
 * Mutable record of five strings set at construction, plus two more fields. qqlbMc is never set by
 * the constructor, so it stays null until setQqlbMc is called, and showFlag starts as "1" rather
 * than null.
 */
package com.dorlalia.activity_kb_common.bean.djkq.bean;

public class DjkqQqxsBean {
    private String dm;
    private String qqlbDm;
    private String qqlbMc;
    private String showFlag = "1";
    private String xb;
    private String xh;
    private String xm;

    /**
     * Parameter order is dm, xh, xm, xb, qqlbDm, which differs from the field declaration order;
     * every parameter is a String, so a swapped argument compiles without error.
     */
    public DjkqQqxsBean(String dm, String xh, String xm, String xb, String qqlbDm) {
        this.dm = dm;
        this.xh = xh;
        this.xm = xm;
        this.xb = xb;
        this.qqlbDm = qqlbDm;
    }

    public String getDm() {
        return this.dm;
    }

    public String getQqlbDm() {
        return this.qqlbDm;
    }

    public String getQqlbMc() {
        return this.qqlbMc;
    }

    public String getShowFlag() {
        return this.showFlag;
    }

    public String getXb() {
        return this.xb;
    }

    public String getXh() {
        return this.xh;
    }

    public String getXm() {
        return this.xm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setQqlbDm(String qqlbDm) {
        this.qqlbDm = qqlbDm;
    }

    public void setQqlbMc(String qqlbMc) {
        this.qqlbMc = qqlbMc;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
