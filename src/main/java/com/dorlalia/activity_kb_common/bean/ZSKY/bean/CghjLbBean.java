/*
 * Holds one record of sixteen fields, fifteen of them strings, each with a getter and setter.
 * Records sort by the hjrq field after it is run through PinyinHelper.PinyinSortKey, with the
 * largest keys first. The hidekey field can hold any object, but getHidekey always returns it as a
 * string.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import com.google.gson.Gson;

import config.PinyinHelper;

public class CghjLbBean implements Comparable<CghjLbBean> {

    private String bjdw;
    private String cgjj;
    private String cgxs;
    private String cgxs1;
    private String dj;
    /**
     * Declared as Object rather than String so it can take either a plain string or a structured
     * value, such as a map Gson builds from a JSON object. getHidekey turns a structured value
     * back into JSON text.
     */
    private Object hidekey;
    private String hjcgbh;
    private String hjdw;
    private String hjrq;
    private String hjry;
    private String jx;
    private String lb;
    private String xgcg;
    private String xmdm;
    private String xmid;
    private String xmmc;

    /**
     * A String is returned unchanged. Any other value, including null, is serialized by a new Gson
     * instance. A map with the single entry k to 1 comes back as {"k":1}, and null comes back as
     * the text null.
     */
    public String getHidekey() {
        if (hidekey instanceof String) {
            return (String) hidekey;
        }
        return new Gson().toJson(hidekey);
    }

    /**
     * Compares the argument's key with this bean's key, which reverses the usual order. When this
     * key is smaller, the result is positive and this bean sorts after the argument, so a sort
     * puts the largest hjrq keys first. equals is not overridden, so two beans with equal keys
     * compare as 0 yet remain unequal.
     */
    @Override
    public int compareTo(CghjLbBean cghjLbBean) {
        return PinyinHelper.PinyinSortKey(cghjLbBean.hjrq).compareTo(PinyinHelper.PinyinSortKey(this.hjrq));
    }

    public String getBjdw() {
        return bjdw;
    }

    public void setBjdw(String bjdw) {
        this.bjdw = bjdw;
    }

    public String getCgjj() {
        return cgjj;
    }

    public void setCgjj(String cgjj) {
        this.cgjj = cgjj;
    }

    public String getCgxs() {
        return cgxs;
    }

    public void setCgxs(String cgxs) {
        this.cgxs = cgxs;
    }

    public String getCgxs1() {
        return cgxs1;
    }

    public void setCgxs1(String cgxs1) {
        this.cgxs1 = cgxs1;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public void setHidekey(Object hidekey) {
        this.hidekey = hidekey;
    }

    public String getHjcgbh() {
        return hjcgbh;
    }

    public void setHjcgbh(String hjcgbh) {
        this.hjcgbh = hjcgbh;
    }

    public String getHjdw() {
        return hjdw;
    }

    public void setHjdw(String hjdw) {
        this.hjdw = hjdw;
    }

    public String getHjrq() {
        return hjrq;
    }

    public void setHjrq(String hjrq) {
        this.hjrq = hjrq;
    }

    public String getHjry() {
        return hjry;
    }

    public void setHjry(String hjry) {
        this.hjry = hjry;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getXgcg() {
        return xgcg;
    }

    public void setXgcg(String xgcg) {
        this.xgcg = xgcg;
    }

    public String getXmdm() {
        return xmdm;
    }

    public void setXmdm(String xmdm) {
        this.xmdm = xmdm;
    }

    public String getXmid() {
        return xmid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
