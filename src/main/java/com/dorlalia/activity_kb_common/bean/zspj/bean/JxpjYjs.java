/*
 * Holds the same ten string fields as JxpjWjs (kcdm through zt) but has no flag, pjfs, skbjdm,
 * ordering or toString. Only the implicit no-argument constructor exists, so every field starts
 * null and is filled through the setters.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

/**
 * Does not implement Comparable, so a list of these can be sorted only with an explicit
 * comparator.
 */
public class JxpjYjs {
    private String kcdm;
    private String kcmc;
    private String xf;
    private String jsdm;
    private String jsmc;
    private String pjlxdm;
    private String pjlxmc;
    private String pjztdm;
    private String pjztmc;
    private String zt;

    public String getJsdm() {
        return jsdm;
    }

    public String getJsmc() {
        return jsmc;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getPjlxdm() {
        return pjlxdm;
    }

    public String getPjlxmc() {
        return pjlxmc;
    }

    public String getPjztdm() {
        return pjztdm;
    }

    public String getPjztmc() {
        return pjztmc;
    }

    public String getXf() {
        return xf;
    }

    public String getZt() {
        return zt;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setPjlxdm(String pjlxdm) {
        this.pjlxdm = pjlxdm;
    }

    public void setPjlxmc(String pjlxmc) {
        this.pjlxmc = pjlxmc;
    }

    public void setPjztdm(String pjztdm) {
        this.pjztdm = pjztdm;
    }

    public void setPjztmc(String pjztmc) {
        this.pjztmc = pjztmc;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
