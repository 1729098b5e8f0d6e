/*
 * Holder for five lists and two Strings with plain accessors and no toString; zhcjgc alone starts
 * as an empty ArrayList, and every other field starts null.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;
import java.util.List;

public class KchjlrKclrItem {

    private List<BzxxBean> bzxx;
    /**
     * Pre-set so getZhcjgc can be iterated without a null check; setZhcjgc replaces this list
     * rather than adding to it.
     */
    private List<ZhcjgcBean> zhcjgc=new ArrayList<ZhcjgcBean>();
    /**
     * Elements implement Comparable, so Collections.sort(getResultSet()) orders them with no
     * comparator and reorders the list this object holds; while unset the getter returns null and
     * that call throws NullPointerException.
     */
    private List<KchjResultSetBean> resultSet;
    private List<BzxxBean> bzxxbkxg;
    private List<ZhcjgccjxxBean> zhcjgccjxx;
    private String lrsjs;
    private String lrsje;


    public List<BzxxBean> getBzxx() {
        return bzxx;
    }

    public List<BzxxBean> getBzxxBkxg() {
        return bzxxbkxg;
    }

    public String getLrsje() {
        return lrsje;
    }

    public String getLrsjs() {
        return lrsjs;
    }

    public List<KchjResultSetBean> getResultSet() {
        return resultSet;
    }

    public List<ZhcjgcBean> getZhcjgc() {
        return zhcjgc;
    }

    public List<ZhcjgccjxxBean> getZhcjgccjxx() {
        return zhcjgccjxx;
    }

    public void setBzxx(List<BzxxBean> bzxx) {
        this.bzxx = bzxx;
    }

    public void setBzxxbkxg(List<BzxxBean> bzxxbkxg) {
        this.bzxxbkxg = bzxxbkxg;
    }

    public void setLrsje(String lrsje) {
        this.lrsje = lrsje;
    }

    public void setLrsjs(String lrsjs) {
        this.lrsjs = lrsjs;
    }

    public void setResultSet(List<KchjResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public void setZhcjgc(List<ZhcjgcBean> zhcjgc) {
        this.zhcjgc = zhcjgc;
    }

    public void setZhcjgccjxx(List<ZhcjgccjxxBean> zhcjgccjxx) {
        this.zhcjgccjxx = zhcjgccjxx;
    }
}
