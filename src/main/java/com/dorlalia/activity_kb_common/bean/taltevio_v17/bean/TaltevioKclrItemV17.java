/*
 * Holds two String fields and two lists, KclwResultSetBean entries in resultSet and ZhcjgcBean
 * entries in zhcjgc, with plain accessors and a toString that prints all four.
 */
package com.dorlalia.activity_kb_common.bean.taltevio_v17.bean;

import com.dorlalia.activity_kb_common.bean.KclwResultSetBean;
import com.dorlalia.activity_kb_common.bean.ZhcjgcBean;

import java.util.List;

public class TaltevioKclrItemV17 {
    private String lrsje;
    private String lrsjs;
    /**
     * This is null until setResultSet runs; toString then prints null for it rather than failing,
     * because string concatenation turns a null reference into the text null.
     */
    private List<KclwResultSetBean> resultSet;
    private List<ZhcjgcBean> zhcjgc;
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

    /**
     * The label printed is TaltevioKclrItem, without V17. lrsjs is printed before lrsje, and each
     * list is printed through its own toString.
     */
    @Override
    public String toString() {
        // Example: lrsjs "a", lrsje "b" and both lists null give TaltevioKclrItem{lrsjs='a',
        // lrsje='b', zhcjgc=null, resultSet=null}.
        return "TaltevioKclrItem{" +
                "lrsjs='" + lrsjs + '\'' +
                ", lrsje='" + lrsje + '\'' +
                ", zhcjgc=" + zhcjgc +
                ", resultSet=" + resultSet +
                '}';
    }
}
