/*
 * Holds one record of user details as String properties, plus a nested DminfoBean and a list of
 * JtcysetBean entries. Each getter returns the field as stored and each setter replaces it with no
 * check, conversion or copy. Nested data is reached in two steps: call getDminfo or getJtcyset,
 * then use the accessors of those static nested classes.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field
 * null; each getter returns null until its setter has run.
 */
public class UserInfoBean {

    /**
     * All scalar fields are Strings, so every value here stays text exactly as given; this class
     * never parses, trims or range-checks any of them.
     */
    private String byzx;
    private String csrq;
    private String cym;
    /**
     * A single nested object rather than flat fields; a chained call such as getDminfo().getBjdm()
     * throws NullPointerException while dminfo is still null.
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
    private String uuid;
    private String xb;
    private String xh;
    /**
     * Separate from JtcysetBean.xm: each list entry carries its own xm, and nothing here links the
     * two values.
     */
    private String xm;
    private String xxdm;
    private String xxmc;
    private String xz;
    private String yx;
    private String zy;
    private String zzmm;
    /**
     * Kept by reference: getJtcyset returns the same list object the setter received, so adding to
     * or clearing that list changes this bean. It is null, not empty, until set.
     */
    private List<JtcysetBean> jtcyset;

    public String getByzx() {
        return byzx;
    }

    public void setByzx(String byzx) {
        this.byzx = byzx;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getCym() {
        return cym;
    }

    public void setCym(String cym) {
        this.cym = cym;
    }

    public DminfoBean getDminfo() {
        return dminfo;
    }

    public void setDminfo(DminfoBean dminfo) {
        this.dminfo = dminfo;
    }

    public String getGkksh() {
        return gkksh;
    }

    public void setGkksh(String gkksh) {
        this.gkksh = gkksh;
    }

    public String getInitqx() {
        return initqx;
    }

    public void setInitqx(String initqx) {
        this.initqx = initqx;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public String getMita() {
        return mita;
    }

    public void setMita(String mita) {
        this.mita = mita;
    }

    public String getMz() {
        return mz;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    public String getRxnj() {
        return rxnj;
    }

    public void setRxnj(String rxnj) {
        this.rxnj = rxnj;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getSsbj() {
        return ssbj;
    }

    public void setSsbj(String ssbj) {
        this.ssbj = ssbj;
    }

    public String getSyd() {
        return syd;
    }

    public void setSyd(String syd) {
        this.syd = syd;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXxdm() {
        return xxdm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getZzmm() {
        return zzmm;
    }

    public void setZzmm(String zzmm) {
        this.zzmm = zzmm;
    }

    public List<JtcysetBean> getJtcyset() {
        return jtcyset;
    }

    /**
     * No copy is made and null is not turned into an empty list; passing null makes getJtcyset
     * return null again.
     */
    public void setJtcyset(List<JtcysetBean> jtcyset) {
        this.jtcyset = jtcyset;
    }

    /**
     * Static, so it can be built alone with new UserInfoBean.DminfoBean() without an outer
     * instance; its three Strings follow the same null-by-default, unchecked rules as the outer
     * bean.
     */
    public static class DminfoBean {

        private String bjdm;
        private String yxbdm;
        private String zydm;

        public String getBjdm() {
            return bjdm;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public String getYxbdm() {
            return yxbdm;
        }

        public void setYxbdm(String yxbdm) {
            this.yxbdm = yxbdm;
        }

        public String getZydm() {
            return zydm;
        }

        public void setZydm(String zydm) {
            this.zydm = zydm;
        }
    }

    /**
     * One element of the jtcyset list; nothing here limits how many entries the list holds or
     * removes duplicates, since it is a plain List.
     */
    public static class JtcysetBean {

        private String dh;
        private String gx;
        private String xm;

        public String getDh() {
            return dh;
        }

        public void setDh(String dh) {
            this.dh = dh;
        }

        public String getGx() {
            return gx;
        }

        public void setGx(String gx) {
            this.gx = gx;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }
    }

}
