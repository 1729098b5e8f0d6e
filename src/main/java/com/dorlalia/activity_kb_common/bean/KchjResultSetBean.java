/*
 * Mutable record of eleven Strings and a list, with plain accessors, that sorts by its yhxh field.
 * compareTo maps each side's yhxh through PinyinHelper.PinyinSortKey and compares the two results,
 * so ordering depends only on those keys and ignores every other field. cjlist starts as an empty
 * ArrayList while the Strings start as null.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;
import java.util.List;

import config.PinyinHelper;

public class KchjResultSetBean implements Comparable<KchjResultSetBean> {

    private String yhxh;
    private String xh;
    private String xm;
    private String xb;
    private String xdxz;
    private String fxbj;
    private String bz;
    private String bzsfkxg;
    private String cjsfksc;
    private String zhcj;
    private String zhcjsfkww;
    /**
     * Starting as an empty list lets getCjlist be iterated or added to without a null check, until
     * setCjlist replaces it, possibly with null.
     */
    private List<CjlistBean> cjlist=new ArrayList<CjlistBean>();


    /**
     * Two beans whose keys compare equal return 0 here even when their other fields differ; since
     * equals is not overridden, a TreeSet or TreeMap using this ordering keeps only one of them,
     * while a stable sort such as Collections.sort keeps them in input order. The key is
     * recomputed for both sides on every call.
     */
    @Override
    public int compareTo(KchjResultSetBean kchjlrResultSetBean) {
        return PinyinHelper.PinyinSortKey(this.yhxh).compareTo(PinyinHelper.PinyinSortKey(kchjlrResultSetBean.yhxh));
    }

    public String getBz() {
        return bz;
    }

    public String getBzsfkxg() {
        return bzsfkxg;
    }

    public List<CjlistBean> getCjlist() {
        return cjlist;
    }

    public String getCjsfksc() {
        return cjsfksc;
    }

    public String getFxbj() {
        return fxbj;
    }

    public String getXb() {
        return xb;
    }

    public String getXdxz() {
        return xdxz;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getYhxh() {
        return yhxh;
    }

    public String getZhcj() {
        return zhcj;
    }

    public String getZhcjsfkww() {
        return zhcjsfkww;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setBzsfkxg(String bzsfkxg) {
        this.bzsfkxg = bzsfkxg;
    }

    public void setCjlist(List<CjlistBean> cjlist) {
        this.cjlist = cjlist;
    }

    public void setCjsfksc(String cjsfksc) {
        this.cjsfksc = cjsfksc;
    }

    public void setFxbj(String fxbj) {
        this.fxbj = fxbj;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXdxz(String xdxz) {
        this.xdxz = xdxz;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYhxh(String yhxh) {
        this.yhxh = yhxh;
    }

    public void setZhcj(String zhcj) {
        this.zhcj = zhcj;
    }

    public void setZhcjsfkww(String zhcjsfkww) {
        this.zhcjsfkww = zhcjsfkww;
    }

    @Override
    public String toString() {
        return "KchjResultSetBean{" +
                "yhxh='" + yhxh + '\'' +
                ", xh='" + xh + '\'' +
                ", xm='" + xm + '\'' +
                ", xb='" + xb + '\'' +
                ", xdxz='" + xdxz + '\'' +
                ", fxbj='" + fxbj + '\'' +
                ", bz='" + bz + '\'' +
                ", bzsfkxg='" + bzsfkxg + '\'' +
                ", cjsfksc='" + cjsfksc + '\'' +
                ", zhcj='" + zhcj + '\'' +
                ", zhcjsfkww='" + zhcjsfkww + '\'' +
                ", cjlist=" + cjlist +
                '}';
    }
}
