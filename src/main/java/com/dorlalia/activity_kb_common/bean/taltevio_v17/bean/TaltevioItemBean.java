/*
 * Holds thirteen String fields, all set at once by the only constructor in the order they are
 * declared, with a getter and setter for each. No field is parsed, so numeric-looking values stay
 * text, and setters can change any field after construction. TaltevioReturnItem keeps a list of
 * these beans.
 */
package com.dorlalia.activity_kb_common.bean.taltevio_v17.bean;

/**
 * There is no no-argument constructor, so code that builds instances must supply all thirteen
 * values, passing null where a field has no value.
 */
public class TaltevioItemBean {
    private String hjbh;
    private String hjmc;
    private String lb;
    private String xf;
    private String zs;
    private String xzbjdm;
    private String xzbjmc;
    private String zc;

    private String xlcjrs;

    private String ylcjrs;
    private String wlcjrs;
    private String zt;

    /**
     * ztsm is stored apart from zt; setting one never updates the other.
     */
    private String ztsm;

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
     * order. Match the list exactly: hjbh, hjmc, lb, xf, zs, xzbjdm, xzbjmc, zc, then xlcjrs,
     * ylcjrs and wlcjrs, whose adjacent similar names are easy to swap, then zt and ztsm.
     */
    public TaltevioItemBean(String hjbh, String hjmc, String lb, String xf, String zs, String xzbjdm, String xzbjmc, String zc, String xlcjrs, String ylcjrs, String wlcjrs,
                          String zt, String ztsm) {
        this.hjbh = hjbh;
        this.hjmc = hjmc;
        this.lb = lb;
        this.xf = xf;
        this.zs = zs;
        this.xzbjdm = xzbjdm;
        this.xzbjmc = xzbjmc;
        this.zc = zc;
        this.xlcjrs = xlcjrs;
        this.ylcjrs = ylcjrs;
        this.wlcjrs = wlcjrs;
        this.zt = zt;
        this.ztsm = ztsm;

    }

    /**
     * The accessors are listed alphabetically rather than in field order, so the constructor, not
     * this list, shows the argument order.
     */
    public String getHjbh() {
        return hjbh;
    }

    public String getHjmc() {
        return hjmc;
    }

    public String getLb() {
        return lb;
    }

    public String getWlcjrs() {
        return wlcjrs;
    }

    public String getXf() {
        return xf;
    }

    public String getXlcjrs() {
        return xlcjrs;
    }

    public String getXzbjdm() {
        return xzbjdm;
    }

    public String getXzbjmc() {
        return xzbjmc;
    }

    public String getYlcjrs() {
        return ylcjrs;
    }

    public String getZc() {
        return zc;
    }

    public String getZs() {
        return zs;
    }

    public String getZt() {
        return zt;
    }

    public String getZtsm() {
        return ztsm;
    }

    public void setHjbh(String hjbh) {
        this.hjbh = hjbh;
    }

    public void setHjmc(String hjmc) {
        this.hjmc = hjmc;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setWlcjrs(String wlcjrs) {
        this.wlcjrs = wlcjrs;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXlcjrs(String xlcjrs) {
        this.xlcjrs = xlcjrs;
    }

    public void setXzbjdm(String xzbjdm) {
        this.xzbjdm = xzbjdm;
    }

    public void setXzbjmc(String xzbjmc) {
        this.xzbjmc = xzbjmc;
    }

    public void setYlcjrs(String ylcjrs) {
        this.ylcjrs = ylcjrs;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setZtsm(String ztsm) {
        this.ztsm = ztsm;
    }
}
