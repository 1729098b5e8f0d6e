/*
 * Carries three string fields, sfzqda, xxbh and xxnr, each null until set; TmBean keeps a list of
 * these records.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class XtxxBean {

    private String sfzqda;
    private String xxbh;
    private String xxnr;

    public String getSfzqda() {
        return sfzqda;
    }

    public String getXxbh() {
        return xxbh;
    }

    public String getXxnr() {
        return xxnr;
    }

    public void setSfzqda(String sfzqda) {
        this.sfzqda = sfzqda;
    }

    public void setXxbh(String xxbh) {
        this.xxbh = xxbh;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }
}
