/*
 * Holds one record of thirty-two string values plus a list of ImageName under images, each with a
 * plain getter and setter. There is no constructor, validation or derived value: fields start
 * null, setters overwrite, and getters return exactly what was stored. equals and hashCode are not
 * overridden, so two instances with identical values are still different keys in a set or map.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

import java.util.List;

public class QjlbBean {

    private String bjdm;
    private String bjmc;
    private String djlx;
    private String dm;
    /**
     * imageCount is a separate String, not computed from images; setting either one leaves the
     * other untouched, so a caller that needs them to agree must set both.
     */
    private String imageCount;
    /**
     * Holds the caller's list reference; with no copy made, edits to that list after setImages
     * show through getImages.
     */
    private List<ImageName> images;
    private String jc;
    private String kcdm;
    /**
     * Every field except images is a plain String, so sorting records by one of them with String
     * comparison orders character by character, placing "10" before "9".
     */
    private String lastupdatetime;
    private String leaveperson;
    /**
     * leaveperson and leavepersonname are independent fields, as are submitter/submittername and
     * qrr/qrrxm; nothing ties a value to its partner.
     */
    private String leavepersonname;
    private String qjjsrq;
    private String qjjssj;
    private String qjksrq;
    private String qjkssj;
    private String qjlx;
    private String qjsy;
    private String qrr;
    private String qrrxm;
    private String qrtime;
    private String skbjdm;
    private String submitter;
    private String submittername;
    private String thyy;
    private String xjshsj;
    private String xjshsm;
    private String xjsj;
    private String xjyy;
    private String xjzt;
    private String xnxq;
    private String xxdm;
    private String zc;
    private String zt;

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

    public String getImageCount() {
        return imageCount;
    }

    /**
     * Returns the stored list itself, or null when setImages was never called; callers iterating
     * it should check for null first.
     */
    public List<ImageName> getImages() {
        return images;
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

    public String getQjsy() {
        return qjsy;
    }

    public String getQrr() {
        return qrr;
    }

    public String getQrrxm() {
        return qrrxm;
    }

    public String getQrtime() {
        return qrtime;
    }

    /**
     * skbjdm is held separately from bjdm; the class never compares or copies one into the other.
     */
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

    public String getXjshsj() {
        return xjshsj;
    }

    public String getXjshsm() {
        return xjshsm;
    }

    public String getXjsj() {
        return xjsj;
    }

    public String getXjyy() {
        return xjyy;
    }

    public String getXjzt() {
        return xjzt;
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
     * Setters from here on store their argument unconditionally; null or empty strings are kept as
     * given and replace any earlier value.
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

    /**
     * Takes a String, not a number, so a count written here is never checked against the size of
     * images.
     */
    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * Accepts null, which makes getImages return null again.
     */
    public void setImages(List<ImageName> images) {
        this.images = images;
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

    public void setQjsy(String qjsy) {
        this.qjsy = qjsy;
    }

    public void setQrr(String qrr) {
        this.qrr = qrr;
    }

    public void setQrrxm(String qrrxm) {
        this.qrrxm = qrrxm;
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

    public void setXjshsj(String xjshsj) {
        this.xjshsj = xjshsj;
    }

    public void setXjshsm(String xjshsm) {
        this.xjshsm = xjshsm;
    }

    public void setXjsj(String xjsj) {
        this.xjsj = xjsj;
    }

    public void setXjyy(String xjyy) {
        this.xjyy = xjyy;
    }

    public void setXjzt(String xjzt) {
        this.xjzt = xjzt;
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

    public void setZt(String zt) {
        this.zt = zt;
    }

}
