package com.dorlalia.activity_kb_common.bean.hksq.bean;

/**
 * 缓考申请记录: one applied course of the history list (term, exam round, course, state and who handled it).
 */
public class HksqLsKcBean {
    private String xnxqdm;
    private String xnxq;
    private String kslcdm;
    private String kslc;
    private String kcdm;
    private String kcmc;
    private String xf;
    private String lb;
    private String xdxz;
    private String khfs;
    private String sqsj;
    private String zt;
    private String hkyylbmc;
    private String clrxm;
    private String clrq;

    public String getXnxqdm() {
        return xnxqdm;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public String getKslcdm() {
        return kslcdm;
    }

    public void setKslcdm(String kslcdm) {
        this.kslcdm = kslcdm;
    }

    public String getKslc() {
        return kslc;
    }

    public void setKslc(String kslc) {
        this.kslc = kslc;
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

    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getXdxz() {
        return xdxz;
    }

    public void setXdxz(String xdxz) {
        this.xdxz = xdxz;
    }

    public String getKhfs() {
        return khfs;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getHkyylbmc() {
        return hkyylbmc;
    }

    public void setHkyylbmc(String hkyylbmc) {
        this.hkyylbmc = hkyylbmc;
    }

    public String getClrxm() {
        return clrxm;
    }

    public void setClrxm(String clrxm) {
        this.clrxm = clrxm;
    }

    public String getClrq() {
        return clrq;
    }

    public void setClrq(String clrq) {
        this.clrq = clrq;
    }
}
