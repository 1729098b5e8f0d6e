/*
 * Holds seventeen String fields, each with a getter and setter, and implements Serializable.
 * Because every field is a String, default serialization covers the whole object without extra
 * handling. Nine fields, dcdx, dcnr, flag, fqbm, jssj, kssj, wjbt, wjid and xnxq, share names and
 * types with TeaWjlBean.ListBean; the other eight appear only here.
 */
package com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM computes one from the class shape, so adding or
 * removing a field changes it and earlier serialized forms can no longer be read.
 */
public class WjdcXqBean implements Serializable {

    /**
     * Every field starts null; nothing in the class sets a default or checks a value.
     */
    private String dcdx;
    private String dcnr;
    private String flag;
    private String fqbm;
    private String gxxx;
    private String jssj;
    private String kssj;
    private String sfjm;
    private String txfs;
    private String txgz;
    private String wjbt;
    private String wjid;
    private String wjj;
    private String wjsm;
    private String xnxq;
    private String yijj;
    private String yingjj;

    public String getDcdx() {
        return dcdx;
    }

    public String getDcnr() {
        return dcnr;
    }

    public String getFlag() {
        return flag;
    }

    public String getFqbm() {
        return fqbm;
    }

    public String getGxxx() {
        return gxxx;
    }

    public String getJssj() {
        return jssj;
    }

    public String getKssj() {
        return kssj;
    }

    public String getSfjm() {
        return sfjm;
    }

    public String getTxfs() {
        return txfs;
    }

    public String getTxgz() {
        return txgz;
    }

    public String getWjbt() {
        return wjbt;
    }

    public String getWjid() {
        return wjid;
    }

    public String getWjj() {
        return wjj;
    }

    public String getWjsm() {
        return wjsm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getYijj() {
        return yijj;
    }

    public String getYingjj() {
        return yingjj;
    }

    public void setDcdx(String dcdx) {
        this.dcdx = dcdx;
    }

    public void setDcnr(String dcnr) {
        this.dcnr = dcnr;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFqbm(String fqbm) {
        this.fqbm = fqbm;
    }

    public void setGxxx(String gxxx) {
        this.gxxx = gxxx;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setSfjm(String sfjm) {
        this.sfjm = sfjm;
    }

    public void setTxfs(String txfs) {
        this.txfs = txfs;
    }

    public void setTxgz(String txgz) {
        this.txgz = txgz;
    }

    public void setWjbt(String wjbt) {
        this.wjbt = wjbt;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }

    public void setWjj(String wjj) {
        this.wjj = wjj;
    }

    public void setWjsm(String wjsm) {
        this.wjsm = wjsm;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setYijj(String yijj) {
        this.yijj = yijj;
    }

    public void setYingjj(String yingjj) {
        this.yingjj = yingjj;
    }
}
