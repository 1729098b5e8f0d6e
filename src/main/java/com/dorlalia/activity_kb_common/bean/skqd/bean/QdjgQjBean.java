/*
 * Holds twenty-seven string fields for one record and exposes each through a plain getter and
 * setter, with no checks, defaults or conversion, so every field is null until it is set. toString
 * lists every field as name='value' in declaration order, so a logged record reads field by field.
 * QdjgBean points to one of these through qjBean, and ReturnQdjg keeps a list of them in qjInfo.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

/**
 * Defines no compareTo, equals or hashCode, so two records holding identical values are equal only
 * when they are the same object, and sorting a list of them needs an explicit Comparator.
 */
public class QdjgQjBean {
    /**
     * Every field is a String, including ones such as qrtime and lastupdatetime, so this class
     * neither parses nor compares their values; each is stored exactly as set.
     */
    private String djlx;
    private String skbjdm;
    private String kcdm;
    private String zc;
    private String jc;
    private String qrr;
    private String qjjsrq;
    /**
     * submitter and submittername, like leaveperson and leavepersonname, are separate fields that
     * are set independently; nothing in this class keeps a pair consistent.
     */
    private String submitter;
    private String xnxq;
    private String bjmc;
    private String leaveperson;
    private String qjksrq;
    private String thyy;
    private String qrtime;
    private String lastupdatetime;
    private String zt;
    private String dm;
    private String bjdm;
    private String submittername;
    private String qjlx;
    private String leavepersonname;
    private String xxdm;
    private String qjsy;
    private String qjkssj;
    private String qjjssj;
    private String xzqjlxmc;
    private String qjsjmc;

    /**
     * The getters and setters below run in alphabetical order of field name, unlike the field
     * declarations above, which set the order toString uses.
     */
    public String getBjdm() {
        return bjdm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getDjlx() {
        return djlx;
    }

    public String getDm() {
        return dm;
    }

    public String getJc() {
        return jc;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public String getLeaveperson() {
        return leaveperson;
    }

    public String getLeavepersonname() {
        return leavepersonname;
    }

    public String getQjjsrq() {
        return qjjsrq;
    }

    public String getQjjssj() {
        return qjjssj;
    }

    public String getQjksrq() {
        return qjksrq;
    }

    public String getQjkssj() {
        return qjkssj;
    }

    public String getQjlx() {
        return qjlx;
    }

    public String getQjsjmc() {
        return qjsjmc;
    }

    public String getQjsy() {
        return qjsy;
    }

    public String getQrr() {
        return qrr;
    }

    public String getQrtime() {
        return qrtime;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public String getSubmitter() {
        return submitter;
    }

    public String getSubmittername() {
        return submittername;
    }

    public String getThyy() {
        return thyy;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXzqjlxmc() {
        return xzqjlxmc;
    }

    public String getZc() {
        return zc;
    }

    public String getZt() {
        return zt;
    }

    /**
     * Setters store the given reference as is, so passing null clears a field, and toString then
     * prints that field as 'null'.
     */
    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setDjlx(String djlx) {
        this.djlx = djlx;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public void setLeaveperson(String leaveperson) {
        this.leaveperson = leaveperson;
    }

    public void setLeavepersonname(String leavepersonname) {
        this.leavepersonname = leavepersonname;
    }

    public void setQjjsrq(String qjjsrq) {
        this.qjjsrq = qjjsrq;
    }

    public void setQjjssj(String qjjssj) {
        this.qjjssj = qjjssj;
    }

    public void setQjksrq(String qjksrq) {
        this.qjksrq = qjksrq;
    }

    public void setQjkssj(String qjkssj) {
        this.qjkssj = qjkssj;
    }

    public void setQjlx(String qjlx) {
        this.qjlx = qjlx;
    }

    public void setQjsjmc(String qjsjmc) {
        this.qjsjmc = qjsjmc;
    }

    public void setQjsy(String qjsy) {
        this.qjsy = qjsy;
    }

    public void setQrr(String qrr) {
        this.qrr = qrr;
    }

    public void setQrtime(String qrtime) {
        this.qrtime = qrtime;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    public void setSubmittername(String submittername) {
        this.submittername = submittername;
    }

    public void setThyy(String thyy) {
        this.thyy = thyy;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXzqjlxmc(String xzqjlxmc) {
        this.xzqjlxmc = xzqjlxmc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    @Override
    public String toString() {
        // The string is built by + concatenation in declaration order, so a newly added field
        // appears here only if it is written in by hand. With only djlx set to A, the output
        // starts QdjgQjBean{djlx='A', skbjdm='null', kcdm='null' and ends with qjsjmc='null'}.
        return "QdjgQjBean{" +
                "djlx='" + djlx + '\'' +
                ", skbjdm='" + skbjdm + '\'' +
                ", kcdm='" + kcdm + '\'' +
                ", zc='" + zc + '\'' +
                ", jc='" + jc + '\'' +
                ", qrr='" + qrr + '\'' +
                ", qjjsrq='" + qjjsrq + '\'' +
                ", submitter='" + submitter + '\'' +
                ", xnxq='" + xnxq + '\'' +
                ", bjmc='" + bjmc + '\'' +
                ", leaveperson='" + leaveperson + '\'' +
                ", qjksrq='" + qjksrq + '\'' +
                ", thyy='" + thyy + '\'' +
                ", qrtime='" + qrtime + '\'' +
                ", lastupdatetime='" + lastupdatetime + '\'' +
                ", zt='" + zt + '\'' +
                ", dm='" + dm + '\'' +
                ", bjdm='" + bjdm + '\'' +
                ", submittername='" + submittername + '\'' +
                ", qjlx='" + qjlx + '\'' +
                ", leavepersonname='" + leavepersonname + '\'' +
                ", xxdm='" + xxdm + '\'' +
                ", qjsy='" + qjsy + '\'' +
                ", qjkssj='" + qjkssj + '\'' +
                ", qjjssj='" + qjjssj + '\'' +
                ", xzqjlxmc='" + xzqjlxmc + '\'' +
                ", qjsjmc='" + qjsjmc + '\'' +
                '}';
    }
}
