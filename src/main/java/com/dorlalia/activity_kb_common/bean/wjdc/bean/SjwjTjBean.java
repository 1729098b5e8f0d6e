/*
 * Holds a list of WjTmBean entries with two text fields, wjmc and wjzdsm, which start as empty
 * strings, so their getters return "" rather than null until set.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class SjwjTjBean {

    /**
     * 问卷名称
     */
    private String wjmc="";
    /**
     * 问卷指导说明
     */
    private String wjzdsm="";

    private List<WjTmBean> list;

    /**
     * The only constructor, so every instance starts with a list argument, which may be null; the
     * list is kept by reference.
     */
    public SjwjTjBean(List<WjTmBean> list) {
        this.list = list;
    }

    public List<WjTmBean> getList() {
        return list;
    }

    public String getWjmc() {
        return wjmc;
    }

    public String getWjzdsm() {
        return wjzdsm;
    }

    public void setList(List<WjTmBean> list) {
        this.list = list;
    }

    public void setWjmc(String wjmc) {
        this.wjmc = wjmc;
    }

    public void setWjzdsm(String wjzdsm) {
        this.wjzdsm = wjzdsm;
    }
}
