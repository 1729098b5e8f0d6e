/*
 * Holds one record of string fields: the constructor sets seven of them and the other four are set
 * only through setters. The class has no logic beyond its getters and setters.
 */
package com.dorlalia.activity_kb_common.bean;

public class CkItem {
    private String kcmc;
    private String ls;
    private String jsdd;//教室地点
    private String jc;//上课节次
    private String page;//页数
    private String jsdm;//教室代码
    private String skbj;//上课班级
    /**
     * No constructor sets this, so getSkbjmc returns null until setSkbjmc is called.
     */
    private String skbjmc;//班级名称
    /**
     * hbjs, hbxx and hbrs start as empty strings, so a reader who calls their getters before any
     * setter gets "" rather than null.
     */
    private String hbjs = "";//合班教室
    private String hbxx = "";
    private String hbrs = "";//合班人数

    /**
     * Arguments follow the field declaration order. skbjmc, hbjs, hbxx and hbrs keep their initial
     * values, so a caller needing them must use the setters afterwards.
     */
    public CkItem(String kcmc, String ls, String jsdd, String jc, String page, String jsdm, String skbj) {
        this.kcmc = kcmc;
        this.ls = ls;
        this.jsdd = jsdd;
        this.jc = jc;
        this.page = page;
        this.jsdm = jsdm;
        this.skbj = skbj;
    }

    public String getHbjs() {
        return hbjs;
    }

    public String getHbrs() {
        return hbrs;
    }

    public String getHbxx() {
        return hbxx;
    }

    public String getJc() {
        return jc;
    }

    public String getJsdd() {
        return jsdd;
    }

    public String getJsdm() {
        return jsdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getLs() {
        return ls;
    }

    /**
     * page is kept as text, so a caller doing arithmetic with it must parse it first.
     */
    public String getPage() {
        return page;
    }

    public String getSkbj() {
        return skbj;
    }

    public String getSkbjmc() {
        return skbjmc;
    }

    public void setHbjs(String hbjs) {
        this.hbjs = hbjs;
    }

    public void setHbrs(String hbrs) {
        this.hbrs = hbrs;
    }

    public void setHbxx(String hbxx) {
        this.hbxx = hbxx;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setJsdd(String jsdd) {
        this.jsdd = jsdd;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setSkbjmc(String skbjmc) {
        this.skbjmc = skbjmc;
    }
}
