/*
 * Holds ten String values for one submitted entry. They are fixed at construction through a single
 * ten-argument constructor and can be changed afterwards through setters. With no no-argument
 * constructor, every instance must be built by passing all ten values, any of which may be null.
 */
package com.dorlalia.activity_kb_common.bean;

/**
 * 已经提交过得请假信息
 */
public class QqxxBean {
    private String jsxm;
    private String rq;
    private String jc;
    private String zc;
    private String jsdm;
    private String xingq;
    private String kcmc;
    private String kcdm;
    private String xf;
    private String qqyy;

    /**
     * All ten parameters are Strings taken by position, in the order jsxm, rq, jc, zc, jsdm,
     * xingq, kcmc, kcdm, xf, qqyy, which differs from the alphabetical getter order. Swapping two
     * arguments still compiles and silently stores the values in the wrong fields.
     */
    public QqxxBean(String jsxm, String rq, String jc, String zc, String jsdm, String xingq, String kcmc, String kcdm, String xf, String qqyy) {
        this.jsxm = jsxm;
        this.rq = rq;
        this.jc = jc;
        this.zc = zc;
        this.jsdm = jsdm;
        this.xingq = xingq;
        this.kcmc = kcmc;
        this.kcdm = kcdm;
        this.xf = xf;
        this.qqyy = qqyy;
    }

    public String getJc() {
        return jc;
    }

    public String getJsdm() {
        return jsdm;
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

    public String getQqyy() {
        return qqyy;
    }

    public String getRq() {
        return rq;
    }

    public String getXf() {
        return xf;
    }

    public String getXingq() {
        return xingq;
    }

    public String getZc() {
        return zc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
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

    public void setQqyy(String qqyy) {
        this.qqyy = qqyy;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXingq(String xingq) {
        this.xingq = xingq;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }
}
