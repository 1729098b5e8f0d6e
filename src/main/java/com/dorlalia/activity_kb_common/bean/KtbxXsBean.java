/*
 * Carries one flat record of twenty-one strings, filled in one go by a single positional
 * constructor and read back through getters, with setters to change any field later. Many of its
 * names overlap KtbxXsJcBean (rq, jc, mc, zc, xmdm, xq, jjfbz, jsuuid, lx), and KtbxJjfBean keeps
 * lists of both types side by side. There is no logic, validation or default value, so every field
 * is whatever string the caller passed, including null.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtbxXsBean {

    private String rq;
    private String skbjmc;
    private String zc;
    private String xnxq;
    private String xmdm;
    private String jsgh;
    private String xq;
    private String jsuuid;
    private String skbjdm;
    private String xsxm;
    private String kcdm;
    private String lx;
    private String jc;
    private String jsxm;
    private String mc;
    private String xsxh;
    private String dm;
    private String xsxb;
    private String jjfbz;
    private String kcmc;

    /**
     * The only constructor takes every field as a String in this exact order, ending with xxdm.
     * Because the types are all the same, two swapped arguments compile and store values in the
     * wrong fields, so callers must match this order position by position. There is no no-arg
     * constructor.
     */
    public KtbxXsBean(String rq, String skbjmc, String zc, String xnxq, String xmdm, String jsgh, String xq, String jsuuid, String skbjdm, String xsxm, String kcdm, String lx, String jc, String jsxm, String mc, String xsxh, String dm, String xsxb, String jjfbz, String kcmc, String xxdm) {
        this.rq = rq;
        this.skbjmc = skbjmc;
        this.zc = zc;
        this.xnxq = xnxq;
        this.xmdm = xmdm;
        this.jsgh = jsgh;
        this.xq = xq;
        this.jsuuid = jsuuid;
        this.skbjdm = skbjdm;
        this.xsxm = xsxm;
        this.kcdm = kcdm;
        this.lx = lx;
        this.jc = jc;
        this.jsxm = jsxm;
        this.mc = mc;
        this.xsxh = xsxh;
        this.dm = dm;
        this.xsxb = xsxb;
        this.jjfbz = jjfbz;
        this.kcmc = kcmc;
        this.xxdm = xxdm;
    }

    public String getDm() {
        return dm;
    }

    public String getJc() {
        return jc;
    }

    public String getJjfbz() {
        return jjfbz;
    }

    public String getJsgh() {
        return jsgh;
    }

    public String getJsuuid() {
        return jsuuid;
    }

    public String getJsxm() {
        return jsxm;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getLx() {
        return lx;
    }

    public String getMc() {
        return mc;
    }

    public String getRq() {
        return rq;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public String getSkbjmc() {
        return skbjmc;
    }

    public String getXmdm() {
        return xmdm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXq() {
        return xq;
    }

    public String getXsxb() {
        return xsxb;
    }

    public String getXsxh() {
        return xsxh;
    }

    public String getXsxm() {
        return xsxm;
    }

    /**
     * Returns the value given as the constructor's last argument or later set through setXxdm.
     */
    public String getXxdm() {
        return xxdm;
    }

    public String getZc() {
        return zc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setJjfbz(String jjfbz) {
        this.jjfbz = jjfbz;
    }

    public void setJsgh(String jsgh) {
        this.jsgh = jsgh;
    }

    public void setJsuuid(String jsuuid) {
        this.jsuuid = jsuuid;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public void setSkbjmc(String skbjmc) {
        this.skbjmc = skbjmc;
    }

    public void setXmdm(String xmdm) {
        this.xmdm = xmdm;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setXsxb(String xsxb) {
        this.xsxb = xsxb;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }

    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    /**
     * Declared after the methods but assigned by the constructor like the others; where a field is
     * declared in the class does not matter to Java.
     */
    private String xxdm;

}
