/*
 * Mutable holder for one row of results: eleven strings, a yhxh key and a list of CjlistBean
 * entries, read and written through plain accessors with no checks, so any field stays null until
 * a setter fills it. Because Comparable is implemented on yhxh alone, a list of these beans can be
 * put in order with Collections.sort and no separate comparator.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

import config.PinyinHelper;

/**
 * Description: 课程论文实体类
 */
public class KclwResultSetBean implements Comparable<KclwResultSetBean> {
    private String xh;
    private String xm;
    private String xb;
    private String xdxz;
    private String fxbj;
    private String lwtm;
    private String lwtmsfkxg;
    private String xzbjmc;
    private String bz;
    private String bzsfkxg;
    private String cjsfksc;
    /**
     * Held by reference: setCjlist keeps the caller's list and getCjlist returns that same list,
     * so an edit made through either one shows up in both.
     */
    private List<CjlistBean> cjlist;
    /**
     * The only input to compareTo, so it must be set on both beans before any comparison or sort;
     * toString leaves it out.
     */
    private String yhxh;

    /**
     * Turns each bean's yhxh into a key with PinyinHelper.PinyinSortKey and returns the comparison
     * of the two keys. No other field takes part, so two beans whose keys match return 0 while
     * equals still compares identity.
     */
    @Override
    public int compareTo(KclwResultSetBean o) {
        return PinyinHelper.PinyinSortKey(yhxh).compareTo(PinyinHelper.PinyinSortKey(o.yhxh));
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

    public String getLwtm() {
        return lwtm;
    }

    public String getLwtmsfkxg() {
        return lwtmsfkxg;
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

    public String getXzbjmc() {
        return xzbjmc;
    }

    public String getYhxh() {
        return yhxh;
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

    public void setLwtm(String lwtm) {
        this.lwtm = lwtm;
    }

    public void setLwtmsfkxg(String lwtmsfkxg) {
        this.lwtmsfkxg = lwtmsfkxg;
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

    public void setXzbjmc(String xzbjmc) {
        this.xzbjmc = xzbjmc;
    }

    public void setYhxh(String yhxh) {
        this.yhxh = yhxh;
    }

    @Override
    public String toString() {
        // Prints every field except yhxh, so logged output does not show the value that decides
        // sort order; cjlist appears through its elements' own toString.
        return "KclwResultSetBean{" +
                "xh='" + xh + '\'' +
                ", xm='" + xm + '\'' +
                ", xb='" + xb + '\'' +
                ", xdxz='" + xdxz + '\'' +
                ", fxbj='" + fxbj + '\'' +
                ", lwtm='" + lwtm + '\'' +
                ", lwtmsfkxg='" + lwtmsfkxg + '\'' +
                ", xzbjmc='" + xzbjmc + '\'' +
                ", bz='" + bz + '\'' +
                ", bzsfkxg='" + bzsfkxg + '\'' +
                ", cjsfksc='" + cjsfksc + '\'' +
                ", cjlist=" + cjlist +
                '}';
    }
}
