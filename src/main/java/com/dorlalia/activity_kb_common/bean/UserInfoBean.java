/*
 * Holds one user's basic profile as twenty-six String fields plus a list of JtcysetBean entries,
 * each carrying three Strings: gx, dh and xm. Both classes rely on the implicit no-argument
 * constructor, so each field is null until its setter is called. Values are neither parsed nor
 * checked, and the accessors appear in alphabetical order, not field order.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

//用户基础信息的bean
public class UserInfoBean {
    /**
     * Every scalar field is a String, so any number or date arrives exactly as received and must
     * be parsed by the caller before arithmetic or comparison.
     */
    private String csd;
    private String lxryj;
    private String xb;
    private String cym;
    private String zy;
    private String lxrdh;
    private String zzmm;
    private String ssbj;
    private String yx;
    private String xz;
    private String mita;
    private String rxnj;
    private String uuid;
    private String xxmc;
    private String byzx;
    private String mz;
    private String sfzh;
    private String gkksh;
    private String lxr;
    private String syd;
    private String jg;
    private String xh;
    private String xm;
    private String initqx;
    private String userid;
    private String csrq;
    /**
     * Null until setJtcyset is called, so callers must check for null before iterating.
     */
    private List<JtcysetBean> jtcyset;

    public String getByzx() {
        return byzx;
    }

    public String getCsd() {
        return csd;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getCym() {
        return cym;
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

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<JtcysetBean> getJtcyset() {
        return jtcyset;
    }

    public String getLxr() {
        return lxr;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public String getLxryj() {
        return lxryj;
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

    public String getXxmc() {
        return xxmc;
    }

    public String getXz() {
        return xz;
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

    public void setCsd(String csd) {
        this.csd = csd;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public void setCym(String cym) {
        this.cym = cym;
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

    /**
     * Replaces the whole list reference without copying it. Later changes to the passed list
     * therefore show through here.
     */
    public void setJtcyset(List<JtcysetBean> jtcyset) {
        this.jtcyset = jtcyset;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public void setLxryj(String lxryj) {
        this.lxryj = lxryj;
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

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public void setXz(String xz) {
        this.xz = xz;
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

    /**
     * JtcysetBean's three Strings start null, and its xm field is separate from the outer bean's
     * xm.
     */
    public static class JtcysetBean {
        private String gx;
        private String dh;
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
