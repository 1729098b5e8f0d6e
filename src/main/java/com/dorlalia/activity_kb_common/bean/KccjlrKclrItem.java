/*
 * Mutable holder for four Strings and four lists with a getter and setter for each; all eight
 * fields start null, and the list setters keep the caller's list object, so edits made through
 * either reference are seen by both.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KccjlrKclrItem {

    private String rkjsbh;
    private String rkjsxm;
    private String lrsjs;
    private String lrsje;
    private List<BzxxBean> bzxx;
    private List<ZhcjgcBean> zhcjgc;
    private List<ResultSetBean> resultSet;
    /**
     * Holds the same element type as bzxx in a separate list, reached through getBzxxBkxg and
     * setBzxxBkxg.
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

    /**
     * Returns the stored list itself rather than a copy, so sorting or adding to it alters this
     * object.
     */
    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public String getRkjsbh() {
        return rkjsbh;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public List<ZhcjgcBean> getZhcjgc() {
        return zhcjgc;
    }

    public void setBzxx(List<BzxxBean> bzxx) {
        this.bzxx = bzxx;
    }

    public void setBzxxBkxg(List<BzxxBean> bzxxbkxg) {
        this.bzxxbkxg = bzxxbkxg;
    }

    public void setLrsje(String lrsje) {
        this.lrsje = lrsje;
    }

    public void setLrsjs(String lrsjs) {
        this.lrsjs = lrsjs;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public void setRkjsbh(String rkjsbh) {
        this.rkjsbh = rkjsbh;
    }

    public void setRkjsxm(String rkjsxm) {
        this.rkjsxm = rkjsxm;
    }

    public void setZhcjgc(List<ZhcjgcBean> zhcjgc) {
        this.zhcjgc = zhcjgc;
    }

    @Override
    public String toString() {
        // Prints every field except bzxxbkxg; a list that was never set appears as null.
        return "KccjlrKclrItem{" +
                "rkjsbh='" + rkjsbh + '\'' +
                ", rkjsxm='" + rkjsxm + '\'' +
                ", lrsjs='" + lrsjs + '\'' +
                ", lrsje='" + lrsje + '\'' +
                ", bzxx=" + bzxx +
                ", zhcjgc=" + zhcjgc +
                ", resultSet=" + resultSet +
                '}';
    }
}
