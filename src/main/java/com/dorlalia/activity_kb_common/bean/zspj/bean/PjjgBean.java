/*
 * Holds one course's evaluation result: kcdm, kcmc, cprs, zhdf, zldj, yxpm and qxpm as strings,
 * plus a list of PjztBean groups, each of which holds its own PjzbBean indicators. All eight
 * values come in through the single constructor and can be replaced by the setters; nothing is
 * computed.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class PjjgBean {
    private String kcdm;
    private String kcmc;

    private String cprs;
    //赋分分数
    private String zhdf;
    private String zldj;
    private String yxpm;
    private String qxpm;

    /**
     * All eight arguments are required; the list is kept by reference, not copied.
     */
    public PjjgBean(String kcdm, String kcmc, String cprs, String zhdf, String zldj, String yxpm, String qxpm, List<PjztBean> pjztSet) {
        this.kcdm = kcdm;
        this.kcmc = kcmc;
        this.cprs = cprs;
        this.zhdf = zhdf;
        this.zldj = zldj;
        this.yxpm = yxpm;
        this.qxpm = qxpm;
        this.pjztSet = pjztSet;
    }

    public String getCprs() {
        return cprs;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public List<PjztBean> getPjztSet() {
        return pjztSet;
    }

    public String getQxpm() {
        return qxpm;
    }

    public String getYxpm() {
        return yxpm;
    }

    public String getZhdf() {
        return zhdf;
    }

    public String getZldj() {
        return zldj;
    }

    public void setCprs(String cprs) {
        this.cprs = cprs;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setPjztSet(List<PjztBean> pjztSet) {
        this.pjztSet = pjztSet;
    }

    public void setQxpm(String qxpm) {
        this.qxpm = qxpm;
    }

    public void setYxpm(String yxpm) {
        this.yxpm = yxpm;
    }

    public void setZhdf(String zhdf) {
        this.zhdf = zhdf;
    }

    public void setZldj(String zldj) {
        this.zldj = zldj;
    }

    /**
     * Declared after the methods but assigned in the constructor; it has no initialiser, so it is
     * null only if null was passed.
     */
    private List<PjztBean>pjztSet;
}
