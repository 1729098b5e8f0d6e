/*
 * Holds a flat record of twenty-five String fields, one DminfoBean object and one list of
 * JtcysetBean entries, with a getter and setter per field and no other logic. Built only through
 * the implicit no-argument constructor, so every field is null until its setter runs, and callers
 * reading nested values must check dminfo and jtcyset for null first. DminfoBean groups three
 * String values, and each JtcysetBean holds three.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class UserInfoBean {

    private String byzx;
    private String csrq;
    private String cym;
    /**
     * A single nested object, not a list; getDminfo returns the same instance, so setting its
     * fields afterwards changes this record too, while setDminfo swaps the whole object.
     */
    private DminfoBean dminfo;
    private String gkksh;
    private String initqx;
    private String jg;
    private String lxrdh;
    private String mita;
    private String mz;
    private String rxnj;
    private String sfzh;
    private String ssbj;
    private String syd;
    private String userid;
    /**
     * userid and uuid are two independent Strings; nothing here keeps them in step or checks
     * either's format.
     */
    private String uuid;
    private String xb;
    private String xh;
    /**
     * This xm is separate from JtcysetBean.xm, so values set on list entries never change this
     * field or the reverse.
     */
    private String xm;
    private String xxdm;
    private String xxmc;
    private String xz;
    private String xznj;
    private String yx;
    private String zy;
    private String zzmm;
    /**
     * Kept as the list reference given to setJtcyset; the getter returns that same list, so adding
     * or removing entries through it changes this record, and a null list comes back as null.
     */
    private List<JtcysetBean> jtcyset;

    public String getByzx() {
        return byzx;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getCym() {
        return cym;
    }

    public DminfoBean getDminfo() {
        return dminfo;
    }

    public String getGkksh() {
        return gkksh;
    }

    public String getInitqx() {
        return initqx;
    }

    public String getJg() {
        return jg;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public String getMita() {
        return mita;
    }

    public String getMz() {
        return mz;
    }

    public String getRxnj() {
        return rxnj;
    }

    public String getSfzh() {
        return sfzh;
    }

    public String getSsbj() {
        return ssbj;
    }

    public String getSyd() {
        return syd;
    }

    public String getUserid() {
        return userid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXb() {
        return xb;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public String getXz() {
        return xz;
    }

    public String getXznj() {
        return xznj;
    }

    public String getYx() {
        return yx;
    }

    public String getZy() {
        return zy;
    }

    public String getZzmm() {
        return zzmm;
    }

    public void setByzx(String byzx) {
        this.byzx = byzx;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public void setCym(String cym) {
        this.cym = cym;
    }

    public void setDminfo(DminfoBean dminfo) {
        this.dminfo = dminfo;
    }

    public void setGkksh(String gkksh) {
        this.gkksh = gkksh;
    }

    public void setInitqx(String initqx) {
        this.initqx = initqx;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public void setMita(String mita) {
        this.mita = mita;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    public void setRxnj(String rxnj) {
        this.rxnj = rxnj;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setSsbj(String ssbj) {
        this.ssbj = ssbj;
    }

    public void setSyd(String syd) {
        this.syd = syd;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public void setXznj(String xznj) {
        this.xznj = xznj;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public void setZzmm(String zzmm) {
        this.zzmm = zzmm;
    }

    public List<JtcysetBean> getJtcyset() {
        return jtcyset;
    }

    public void setJtcyset(List<JtcysetBean> jtcyset) {
        this.jtcyset = jtcyset;
    }

    /**
     * Groups bjdm, yxbdm and zydm Strings; its zydm is independent of the zydm fields of
     * ResultsetBean and ZysbdBean.ResultsetBean in this package.
     */
    public static class DminfoBean {

        private String bjdm;
        private String yxbdm;
        private String zydm;

        public String getBjdm() {
            return bjdm;
        }

        public String getYxbdm() {
            return yxbdm;
        }

        public String getZydm() {
            return zydm;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public void setYxbdm(String yxbdm) {
            this.yxbdm = yxbdm;
        }

        public void setZydm(String zydm) {
            this.zydm = zydm;
        }
    }

    /**
     * Entries hold dh, gx and xm Strings with no equals or hashCode, so two entries with equal
     * fields still compare unequal, and a list may hold such duplicates.
     */
    public static class JtcysetBean {

        private String dh;
        private String gx;
        private String xm;

        public String getDh() {
            return dh;
        }

        public String getGx() {
            return gx;
        }

        public String getXm() {
            return xm;
        }

        public void setDh(String dh) {
            this.dh = dh;
        }

        public void setGx(String gx) {
            this.gx = gx;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }
    }
}
