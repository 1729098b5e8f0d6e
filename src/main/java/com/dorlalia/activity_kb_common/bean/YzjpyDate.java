/*
 * Holds five string values for one record; the no-argument constructor leaves all of them null,
 * and the full constructor sets all five at once.
 */
package com.dorlalia.activity_kb_common.bean;

public class YzjpyDate {
    private String id;
    private String xsxh;
    private String xm;
    private String logMonth;
    private String pjzt;

    public YzjpyDate() {
    }

    /**
     * All five parameters are Strings, so the compiler will not catch arguments passed in the
     * wrong order; the order here is id, xsxh, xm, logMonth, pjzt.
     */
    public YzjpyDate(String id, String xsxh, String xm, String logMonth, String pjzt) {
        this.id = id;
        this.xsxh = xsxh;
        this.xm = xm;
        this.logMonth = logMonth;
        this.pjzt = pjzt;
    }

    public String getId() {
        return id;
    }

    public String getLogMonth() {
        return logMonth;
    }

    public String getPjzt() {
        return pjzt;
    }

    public String getXm() {
        return xm;
    }

    public String getXsxh() {
        return xsxh;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogMonth(String logMonth) {
        this.logMonth = logMonth;
    }

    public void setPjzt(String pjzt) {
        this.pjzt = pjzt;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }
}
