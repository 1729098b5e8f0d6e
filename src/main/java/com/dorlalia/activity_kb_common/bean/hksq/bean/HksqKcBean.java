package com.dorlalia.activity_kb_common.bean.hksq.bean;

import java.io.Serializable;

/**
 * 缓考申请: one course row of a term/exam round (resultset entry with its kcset course), passed to the apply screen as the "file" extra.
 */
public class HksqKcBean implements Serializable {
    private String xnxqdm;
    private String xnxq;
    private String kslcdm;
    private String kslc;
    private String sjqdq;
    private String sjqdz;
    private String jzsqsj;
    // A round without courses sets neither; the list shows such a row as "no course" by their being blank.
    private String kcdm = "";
    private String kcmc = "";
    private String xf;
    private String lb;
    private String xdxz;
    private String khfs;
    private String zt;
    private String xkh;
    private String skbh;
    private String rkjsxm;
    private String kssj;
    private String ksdd;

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

    public String getSjqdq() {
        return sjqdq;
    }

    public void setSjqdq(String sjqdq) {
        this.sjqdq = sjqdq;
    }

    public String getSjqdz() {
        return sjqdz;
    }

    public void setSjqdz(String sjqdz) {
        this.sjqdz = sjqdz;
    }

    public String getJzsqsj() {
        return jzsqsj;
    }

    public void setJzsqsj(String jzsqsj) {
        this.jzsqsj = jzsqsj;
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

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getXkh() {
        return xkh;
    }

    public void setXkh(String xkh) {
        this.xkh = xkh;
    }

    public String getSkbh() {
        return skbh;
    }

    public void setSkbh(String skbh) {
        this.skbh = skbh;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public void setRkjsxm(String rkjsxm) {
        this.rkjsxm = rkjsxm;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getKsdd() {
        return ksdd;
    }

    public void setKsdd(String ksdd) {
        this.ksdd = ksdd;
    }
}
