/*
 * Groups the two text bounds lrsjs and lrsje with four lists: bzxx, bzxxbkxg, zhcjgc and
 * resultSet. Every field is a plain value behind accessors, null until set, and each list is kept
 * by reference, so edits through a getter change this object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

/**
 * Description: 课程论文录入的内容部分JavaBean
 */
public class TaltevioKclrItem {
    /**
     * Both bounds are plain text; no parsing is done here, and nothing checks that lrsjs comes
     * before lrsje.
     */
    private String lrsjs; //录入始时间
    private String lrsje; //录入止时间
    private List<BzxxBean> bzxx;
    private List<ZhcjgcBean> zhcjgc;
    /**
     * Its elements are Comparable on yhxh, so Collections.sort on this list orders rows by the key
     * PinyinSortKey builds from yhxh.
     */
    private List<KclwResultSetBean> resultSet;
    /**
     * Same element type as bzxx but a separate list; it is left out of toString.
     */
    private List<BzxxBean> bzxxbkxg;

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

    public List<KclwResultSetBean> getResultSet() {
        return resultSet;
    }

    public List<ZhcjgcBean> getZhcjgc() {
        return zhcjgc;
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

    public void setResultSet(List<KclwResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public void setZhcjgc(List<ZhcjgcBean> zhcjgc) {
        this.zhcjgc = zhcjgc;
    }

    @Override
    public String toString() {
        // Prints both time strings and three of the four lists, with each list rendered through
        // its elements' toString.
        return "TaltevioKclrItem{" +
                "lrsjs='" + lrsjs + '\'' +
                ", lrsje='" + lrsje + '\'' +
                ", bzxx=" + bzxx +
                ", zhcjgc=" + zhcjgc +
                ", resultSet=" + resultSet +
                '}';
    }
}
