/*
 * Holds one evaluation status group: pjztdm, pjztmc, pjztzhdf and pjztcprs as strings, plus the
 * list of PjzbBean indicators under it. PjjgBean holds a list of these groups, and every value is
 * set by the constructor and can later be replaced by the setters.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.ArrayList;
import java.util.List;

public class PjztBean {
    /**
     * These empty-string and empty-list defaults are overwritten by the only constructor, so
     * passing null leaves a field null rather than at its default.
     */
    private String pjztdm ="";
    private String pjztmc ="";
    private String pjztzhdf ="";
    private String pjztcprs ="";
    private List<PjzbBean> yjzbSet = new ArrayList<>();

    public PjztBean(String pjztdm, String pjztmc, String pjztzhdf, String pjztcprs, List<PjzbBean> yjzbSet) {
        this.pjztdm = pjztdm;
        this.pjztmc = pjztmc;
        this.pjztzhdf = pjztzhdf;
        this.pjztcprs = pjztcprs;
        this.yjzbSet = yjzbSet;
    }

    public String getPjztcprs() {
        return pjztcprs;
    }

    public String getPjztdm() {
        return pjztdm;
    }

    public String getPjztmc() {
        return pjztmc;
    }

    public String getPjztzhdf() {
        return pjztzhdf;
    }

    public List<PjzbBean> getYjzbSet() {
        return yjzbSet;
    }

    public void setPjztcprs(String pjztcprs) {
        this.pjztcprs = pjztcprs;
    }

    public void setPjztdm(String pjztdm) {
        this.pjztdm = pjztdm;
    }

    public void setPjztmc(String pjztmc) {
        this.pjztmc = pjztmc;
    }

    public void setPjztzhdf(String pjztzhdf) {
        this.pjztzhdf = pjztzhdf;
    }

    public void setYjzbSet(List<PjzbBean> yjzbSet) {
        this.yjzbSet = yjzbSet;
    }
}
