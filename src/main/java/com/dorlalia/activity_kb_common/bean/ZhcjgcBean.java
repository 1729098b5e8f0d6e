/*
 * Groups two strings with a list of ZhcjgccjxxBean entries. The list is stored and returned as the
 * same reference, so changes made through the getter's result show up in this bean.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class ZhcjgcBean {

    private String zhcjgccjdm;
    private String zhcjgccjbq;
    /**
     * Null until setZhcjgccjxx is called, so callers must check before iterating.
     */
    private List<ZhcjgccjxxBean> zhcjgccjxx;

    public String getZhcjgccjbq() {
        return zhcjgccjbq;
    }

    public String getZhcjgccjdm() {
        return zhcjgccjdm;
    }

    public List<ZhcjgccjxxBean> getZhcjgccjxx() {
        return zhcjgccjxx;
    }

    public void setZhcjgccjbq(String zhcjgccjbq) {
        this.zhcjgccjbq = zhcjgccjbq;
    }

    public void setZhcjgccjdm(String zhcjgccjdm) {
        this.zhcjgccjdm = zhcjgccjdm;
    }

    public void setZhcjgccjxx(List<ZhcjgccjxxBean> zhcjgccjxx) {
        this.zhcjgccjxx = zhcjgccjxx;
    }

    /**
     * Embeds the list's own toString, which in turn prints each ZhcjgccjxxBean through its
     * toString.
     */
    @Override
    public String toString() {
        return "ZhcjgcBean{" +
                "zhcjgccjdm='" + zhcjgccjdm + '\'' +
                ", zhcjgccjbq='" + zhcjgccjbq + '\'' +
                ", zhcjgccjxx=" + zhcjgccjxx +
                '}';
    }
}
