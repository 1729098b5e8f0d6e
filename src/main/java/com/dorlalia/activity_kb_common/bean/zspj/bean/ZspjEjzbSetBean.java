/*
 * Lowest level of the tree reached through ZspjPjtm, ZspjResultSetBean and YjzbSetBean: eight
 * string fields plus a list of XxSetBean options. It also carries yjzbdm and yjzbmc, the same two
 * fields its parent YjzbSetBean holds, and nothing here keeps these in step with the parent, so
 * they may differ from it or stay null. No constructor is declared, so every field starts null.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class ZspjEjzbSetBean {
    private String ejzbdm;
    private String ejzbmc;
    private String ejzbtx;
    private String tkxx;
    private String tksx;
    private String tkjg;
    private String wdjg;
    /**
     * Stored and returned as the same list object; a null list stays null, so callers that iterate
     * it must check first.
     */
    private List<XxSetBean> xxSet;
    private String yjzbdm;
    private String yjzbmc;

    public String getEjzbdm() {
        return ejzbdm;
    }

    public String getEjzbmc() {
        return ejzbmc;
    }

    public String getEjzbtx() {
        return ejzbtx;
    }

    public String getTkjg() {
        return tkjg;
    }

    public String getTksx() {
        return tksx;
    }

    public String getTkxx() {
        return tkxx;
    }

    public String getWdjg() {
        return wdjg;
    }

    public List<XxSetBean> getXxSet() {
        return xxSet;
    }

    public String getYjzbdm() {
        return yjzbdm;
    }

    public String getYjzbmc() {
        return yjzbmc;
    }

    public void setEjzbdm(String ejzbdm) {
        this.ejzbdm = ejzbdm;
    }

    public void setEjzbmc(String ejzbmc) {
        this.ejzbmc = ejzbmc;
    }

    public void setEjzbtx(String ejzbtx) {
        this.ejzbtx = ejzbtx;
    }

    public void setTkjg(String tkjg) {
        this.tkjg = tkjg;
    }

    public void setTksx(String tksx) {
        this.tksx = tksx;
    }

    public void setTkxx(String tkxx) {
        this.tkxx = tkxx;
    }

    public void setWdjg(String wdjg) {
        this.wdjg = wdjg;
    }

    public void setXxSet(List<XxSetBean> xxSet) {
        this.xxSet = xxSet;
    }

    public void setYjzbdm(String yjzbdm) {
        this.yjzbdm = yjzbdm;
    }

    public void setYjzbmc(String yjzbmc) {
        this.yjzbmc = yjzbmc;
    }

    /**
     * Lists every field in declaration order; xxSet is expanded through each XxSetBean's own
     * toString.
     */
    @Override
    public String toString() {
        return "ZspjEjzbSetBean{" +
                "ejzbdm='" + ejzbdm + '\'' +
                ", ejzbmc='" + ejzbmc + '\'' +
                ", ejzbtx='" + ejzbtx + '\'' +
                ", tkxx='" + tkxx + '\'' +
                ", tksx='" + tksx + '\'' +
                ", tkjg='" + tkjg + '\'' +
                ", wdjg='" + wdjg + '\'' +
                ", xxSet=" + xxSet +
                ", yjzbdm='" + yjzbdm + '\'' +
                ", yjzbmc='" + yjzbmc + '\'' +
                '}';
    }
}
