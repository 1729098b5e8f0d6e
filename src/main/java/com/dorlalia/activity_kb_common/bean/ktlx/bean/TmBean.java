/*
 * Holds one record of string fields plus a list of XtxxBean entries, reached only through plain
 * getters and setters that neither validate nor copy. isSelect is the only field with a default
 * value; every other field stays null until its setter is called.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class TmBean {

    private String crtk;
    private String jx;
    private String jyzt;
    private String tg;
    private String tx;
    private String xtdm;
    /**
     * The list reference is stored and returned as given, so the caller and this bean share it; it
     * is null until setXtxx runs.
     */
    private java.util.List<XtxxBean> xtxx;
    private String zjdm;
    /**
     * Starts as the string "0" on every new instance, so getIsSelect returns null only after
     * setIsSelect(null).
     */
    private String isSelect="0";
    public String getCrtk() {
        return crtk;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public String getJx() {
        return jx;
    }

    public String getJyzt() {
        return jyzt;
    }

    public String getTg() {
        return tg;
    }

    public String getTx() {
        return tx;
    }

    public String getXtdm() {
        return xtdm;
    }

    public java.util.List<XtxxBean> getXtxx() {
        return xtxx;
    }

    public String getZjdm() {
        return zjdm;
    }

    public void setCrtk(String crtk) {
        this.crtk = crtk;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public void setJyzt(String jyzt) {
        this.jyzt = jyzt;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setXtdm(String xtdm) {
        this.xtdm = xtdm;
    }

    public void setXtxx(java.util.List<XtxxBean> xtxx) {
        this.xtxx = xtxx;
    }

    public void setZjdm(String zjdm) {
        this.zjdm = zjdm;
    }
}
