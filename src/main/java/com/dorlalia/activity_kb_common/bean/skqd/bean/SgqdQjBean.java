/*
 * Holds twenty-six text values for one record, each reachable only through its own get/set pair.
 * There is no constructor logic, parsing or checking: a caller fills the object through the
 * setters and later reads values back through the getters. No method touches more than one field,
 * so the fields never depend on each other.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null until
 * that field's setter is called.
 */
public class SgqdQjBean {

    /**
     * All fields are plain strings with no format rules; nothing here parses, trims or compares
     * them, so any format check falls to the code that reads them.
     */
    private String bjdm;
    private String bjmc;
    private String djlx;
    private String dm;
    private String jc;
    private String kcdm;
    private String lastupdatetime;
    private String leaveperson;
    private String leavepersonname;
    private String qjjsrq;
    private String qjjssj;
    private String qjksrq;
    private String qjkssj;
    private String qjlx;
    private String qjsjmc;
    private String qjsy;
    private String qrr;
    private String qrtime;
    private String skbjdm;
    private String submitter;
    private String submittername;
    private String thyy;
    private String xnxq;
    private String xxdm;
    private String zc;
    private String zt;

    /**
     * Each getter returns the stored reference unchanged, which is null for a field never set;
     * callers must handle null before calling string methods on the result.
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

    public String getZc() {
        return zc;
    }

    public String getZt() {
        return zt;
    }

    /**
     * Setters store the argument as given, so null, empty and repeated values are all accepted,
     * and a later call simply replaces the earlier value.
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

    public void setZc(String zc) {
        this.zc = zc;
    }

    /**
     * A new field needs both a getter and a setter named in this same get/set pattern, since
     * JavaBean-style property access finds a property only through its accessor names.
     */
    public void setZt(String zt) {
        this.zt = zt;
    }
}
