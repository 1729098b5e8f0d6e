/*
 * Carries one course-level record of seventeen String fields, each with a plain getter and setter
 * and nothing else. Instances appear as the elements of BksqResultBean.kcset, and six fields here
 * (kslc, kslcdm, xnxq, xnxqdm, sjqdq, sjqdz) share names with fields of that parent, but no code
 * copies or checks values between the two, so they can differ.
 */
package com.dorlalia.activity_kb_common.bean.bksq.bean;

import java.io.Serializable;

/**
 * Description：补考实体
 **/

public class BksqKcBean implements Serializable {

    /**
     * This and every field below are Strings, so the Serializable class can be written whole by
     * Java serialization; a null field is written and read back as null.
     */
    private String kcdm;
    private String kcmc;
    private String khfs;
    private String kslc;
    private String kslcdm;
    private String lb;
    private String rkjsxm;
    private String sfbz;
    private String xdxz;
    /**
     * xf and yxcj are Strings, so any arithmetic on them needs parsing by the caller, which fails
     * on null or non-numeric text.
     */
    private String xf;
    private String xkh;
    private String xnxq;
    private String xnxqdm;
    private String yxcj;
    private String zt;
    /**
     * sjqdz and sjqdq are independent fields; each pair of accessors reads or writes only its own
     * field, and nothing checks one against the other.
     */
    private String sjqdz;
    private String sjqdq;

    public String getKcdm() {
        return kcdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getKhfs() {
        return khfs;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public String getKslc() {
        return kslc;
    }

    public void setKslc(String kslc) {
        this.kslc = kslc;
    }

    public String getKslcdm() {
        return kslcdm;
    }

    public void setKslcdm(String kslcdm) {
        this.kslcdm = kslcdm;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public void setRkjsxm(String rkjsxm) {
        this.rkjsxm = rkjsxm;
    }

    public String getSfbz() {
        return sfbz;
    }

    public void setSfbz(String sfbz) {
        this.sfbz = sfbz;
    }

    public String getXdxz() {
        return xdxz;
    }

    public void setXdxz(String xdxz) {
        this.xdxz = xdxz;
    }

    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getXkh() {
        return xkh;
    }

    public void setXkh(String xkh) {
        this.xkh = xkh;
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public String getYxcj() {
        return yxcj;
    }

    public void setYxcj(String yxcj) {
        this.yxcj = yxcj;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getSjqdz() {
        return sjqdz;
    }

    public void setSjqdz(String sjqdz) {
        this.sjqdz = sjqdz;
    }

    public String getSjqdq() {
        return sjqdq;
    }

    public void setSjqdq(String sjqdq) {
        this.sjqdq = sjqdq;
    }
}
