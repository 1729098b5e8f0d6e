/*
 * Carries one course-level record of nineteen String fields with plain accessors, used as the
 * element type of BksqLsResultBean.kcset. It shares many names with BksqKcBean, such as kcdm,
 * kcmc, xf and zt, but drops yxcj, sjqdq and sjqdz and adds clrq, clrxm, khcj, kqcj and sqsj; the
 * two classes are unrelated types, and unlike BksqKcBean this one does not implement Serializable.
 */
package com.dorlalia.activity_kb_common.bean.bksq.bean;

public class BksqLsKcBean {

    private String lb;
    private String clrq;
    private String xf;
    /**
     * khcj and kqcj are separate String fields; nothing here combines them or picks one, so a
     * caller that needs a single value must choose itself.
     */
    private String khcj;
    private String zt;
    private String xdxz;
    /**
     * sqsj and clrq are free-form Strings with no parsing or ordering check, so a clrq earlier
     * than sqsj, or either being null, is kept as given.
     */
    private String sqsj;
    private String xnxqdm;
    private String sfbz;
    private String kcdm;
    private String kcmc;
    private String clrxm;
    private String khfs;
    private String kslc;
    private String rkjsxm;
    /**
     * kslcdm and xnxqdm repeat fields of the enclosing BksqLsResultBean, but no code keeps the
     * copies equal.
     */
    private String kslcdm;
    private String xnxq;
    private String kqcj;
    private String xkh;

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getClrq() {
        return clrq;
    }

    public void setClrq(String clrq) {
        this.clrq = clrq;
    }

    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getKhcj() {
        return khcj;
    }

    public void setKhcj(String khcj) {
        this.khcj = khcj;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getXdxz() {
        return xdxz;
    }

    public void setXdxz(String xdxz) {
        this.xdxz = xdxz;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public String getSfbz() {
        return sfbz;
    }

    public void setSfbz(String sfbz) {
        this.sfbz = sfbz;
    }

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

    public String getClrxm() {
        return clrxm;
    }

    public void setClrxm(String clrxm) {
        this.clrxm = clrxm;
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

    public String getRkjsxm() {
        return rkjsxm;
    }

    public void setRkjsxm(String rkjsxm) {
        this.rkjsxm = rkjsxm;
    }

    public String getKslcdm() {
        return kslcdm;
    }

    public void setKslcdm(String kslcdm) {
        this.kslcdm = kslcdm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public String getKqcj() {
        return kqcj;
    }

    public void setKqcj(String kqcj) {
        this.kqcj = kqcj;
    }

    public String getXkh() {
        return xkh;
    }

    public void setXkh(String xkh) {
        this.xkh = xkh;
    }
}
