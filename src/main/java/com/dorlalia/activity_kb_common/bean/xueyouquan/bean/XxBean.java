/*
 * Two-String pair built through its sole constructor. Declaring that constructor removes Java's
 * default one, so new XxBean() does not compile.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

public class XxBean {

    private String xxdm;
    private String xxnr;

    public XxBean(String xxdm, String xxnr) {
        this.xxdm = xxdm;
        this.xxnr = xxnr;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxnr() {
        return xxnr;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }
}
