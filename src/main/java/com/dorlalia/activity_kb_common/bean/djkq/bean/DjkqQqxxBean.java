/*
 * Groups six strings with a list of DjkqQqxsBean entries, all supplied through a single
 * seven-argument constructor and changeable afterwards through setters. The xsList reference is
 * kept as passed, so later changes the caller makes to that list show through getXsList, and a
 * null list stays null.
 */
package com.dorlalia.activity_kb_common.bean.djkq.bean;

import java.util.List;

public class DjkqQqxxBean {
    private String bjMc;
    private String dm1;
    private String isShow;
    private String kqlxDm;
    private String sfqq;
    private String sj;
    private List<DjkqQqxsBean> xsList;

    /**
     * Argument order is sj, kqlxDm, bjMc, sfqq, xsList, isShow, dm1; the six strings share one
     * type, so the compiler checks only the position of the list.
     */
    public DjkqQqxxBean(String sj, String kqlxDm, String bjMc, String sfqq, List<DjkqQqxsBean> xsList, String isShow, String dm1) {
        this.sj = sj;
        this.kqlxDm = kqlxDm;
        this.bjMc = bjMc;
        this.sfqq = sfqq;
        this.xsList = xsList;
        this.isShow = isShow;
        this.dm1 = dm1;
    }

    public String getBjMc() {
        return this.bjMc;
    }

    public String getDm1() {
        return this.dm1;
    }

    public String getIsShow() {
        return this.isShow;
    }

    public String getKqlxDm() {
        return this.kqlxDm;
    }

    public String getSfqq() {
        return this.sfqq;
    }

    public String getSj() {
        return this.sj;
    }

    public List<DjkqQqxsBean> getXsList() {
        return this.xsList;
    }

    public void setBjMc(String bjMc) {
        this.bjMc = bjMc;
    }

    public void setDm1(String dm1) {
        this.dm1 = dm1;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setKqlxDm(String kqlxDm) {
        this.kqlxDm = kqlxDm;
    }

    public void setSfqq(String sfqq) {
        this.sfqq = sfqq;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setXsList(List<DjkqQqxsBean> xsList) {
        this.xsList = xsList;
    }
}
