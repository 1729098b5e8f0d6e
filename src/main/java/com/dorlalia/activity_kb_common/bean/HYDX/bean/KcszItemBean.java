/*
 * Holds one flat row of thirteen strings, set together through a single constructor and afterwards
 * readable and replaceable one field at a time. Apart from state, its field names are those of a
 * KcszBean.LbsetBean (lb, yqxf, hdxf, tgzt) combined with those of a KcsetBean entry, in one
 * object.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

public class KcszItemBean {


    private String state;
    private String lb;
    private String yqxf;
    private String hdxf;
    private String tgzt;
    private String kcdm;
    private String kcmc;
    private String xs;
    private String xf;
    private String sftg;
    private String tdkc;
    private String tdkcxs;
    private String tdkcxf;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all thirteen values. Every parameter is a String, so two arguments passed in the
     * wrong order still compile. Here xs comes before xf and tdkcxs before tdkcxf, the reverse of
     * the field order in KcszBean.KcsetBean.
     */
    public KcszItemBean(String state, String lb, String yqxf, String hdxf, String tgzt, String kcdm, String kcmc, String xs, String xf, String sftg, String tdkc, String tdkcxs, String tdkcxf) {
        this.state = state;
        this.lb = lb;
        this.yqxf = yqxf;
        this.hdxf = hdxf;
        this.tgzt = tgzt;
        this.kcdm = kcdm;
        this.kcmc = kcmc;
        this.xs = xs;
        this.xf = xf;
        this.sftg = sftg;
        this.tdkc = tdkc;
        this.tdkcxs = tdkcxs;
        this.tdkcxf = tdkcxf;
    }

    public String getHdxf() {
        return hdxf;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getLb() {
        return lb;
    }

    public String getSftg() {
        return sftg;
    }

    public String getState() {
        return state;
    }

    public String getTdkc() {
        return tdkc;
    }

    public String getTdkcxf() {
        return tdkcxf;
    }

    public String getTdkcxs() {
        return tdkcxs;
    }

    public String getTgzt() {
        return tgzt;
    }

    public String getXf() {
        return xf;
    }

    public String getXs() {
        return xs;
    }

    public String getYqxf() {
        return yqxf;
    }

    public void setHdxf(String hdxf) {
        this.hdxf = hdxf;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setSftg(String sftg) {
        this.sftg = sftg;
    }

    /**
     * No other field is derived from state, so changing it leaves the rest of the row as it was.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setTdkc(String tdkc) {
        this.tdkc = tdkc;
    }

    public void setTdkcxf(String tdkcxf) {
        this.tdkcxf = tdkcxf;
    }

    public void setTdkcxs(String tdkcxs) {
        this.tdkcxs = tdkcxs;
    }

    public void setTgzt(String tgzt) {
        this.tgzt = tgzt;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public void setYqxf(String yqxf) {
        this.yqxf = yqxf;
    }
}
