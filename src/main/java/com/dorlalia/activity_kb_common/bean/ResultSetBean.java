/*
 * Holds eleven String values and a list of CjlistBean for one row, and makes rows sortable.
 * compareTo orders rows by a pinyin sort key built from yhxh through config.PinyinHelper, so
 * Collections.sort or a sorted collection arranges rows by that key. Rows are filled either by the
 * twelve-argument constructor or by setters after the empty one. toString prints every field,
 * including the list.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

import config.PinyinHelper;

public class ResultSetBean implements Comparable<ResultSetBean> {

    private String xh;
    private String xm;
    private String xb;
    private String xdxz;
    private String fxbj;
    private String bz;
    private String bzsfkxg;
    private String cjsfksc;
    private String xzbjdm;
    private String xzbjmc;
    private String yhxh;
    private List<CjlistBean> cjlist;

    /**
     * Leaves every field null, so compareTo on such a row passes a null yhxh to PinyinSortKey.
     */
    public ResultSetBean() {

    }

    /**
     * Positional Strings in field order xh through yhxh, with cjlist last. The list is stored by
     * reference, not copied.
     */
    public ResultSetBean(String xh, String xm, String xb, String xdxz, String fxbj, String bz, String bzsfkxg, String cjsfksc, String xzbjdm, String xzbjmc, String yhxh, List<CjlistBean> cjlist) {
        this.xh = xh;
        this.xm = xm;
        this.xb = xb;
        this.xdxz = xdxz;
        this.fxbj = fxbj;
        this.bz = bz;
        this.bzsfkxg = bzsfkxg;
        this.cjsfksc = cjsfksc;
        this.xzbjdm = xzbjdm;
        this.xzbjmc = xzbjmc;
        this.yhxh = yhxh;
        this.cjlist = cjlist;
    }

    @Override
    public int compareTo(ResultSetBean o) {
        // Compares only the yhxh keys, not xm, so two rows with equal keys return 0 even when
        // other fields differ. Since equals is not overridden here, a TreeSet would keep just one
        // of those rows.
        return PinyinHelper.PinyinSortKey(this.yhxh).compareTo(PinyinHelper.PinyinSortKey(o.yhxh));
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

    public String getXzbjdm() {
        return xzbjdm;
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

    public void setXzbjdm(String xzbjdm) {
        this.xzbjdm = xzbjdm;
    }

    public void setXzbjmc(String xzbjmc) {
        this.xzbjmc = xzbjmc;
    }

    public void setYhxh(String yhxh) {
        this.yhxh = yhxh;
    }

    @Override
    public String toString() {
        // cjlist prints through the list's own toString, so its elements appear as their
        // CjlistBean toString output.
        return "ResultSetBean{" +
                "xh='" + xh + '\'' +
                ", xm='" + xm + '\'' +
                ", xb='" + xb + '\'' +
                ", xdxz='" + xdxz + '\'' +
                ", fxbj='" + fxbj + '\'' +
                ", bz='" + bz + '\'' +
                ", bzsfkxg='" + bzsfkxg + '\'' +
                ", cjsfksc='" + cjsfksc + '\'' +
                ", xzbjdm='" + xzbjdm + '\'' +
                ", xzbjmc='" + xzbjmc + '\'' +
                ", yhxh='" + yhxh + '\'' +
                ", cjlist=" + cjlist +
                '}';
    }
}
