/*
 * Holds one evaluation round's term and round codes and names, its start and end times, and a list
 * of JxpjYjs entries, all through plain getters and setters. It mirrors ListJxpjWjs but has no
 * pjfs, filter or ordering, and with no declared constructor every field, kcSet included, starts
 * null.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class ListJxpjYjs {
    private String xnxqdm;
    private String xnxqmc;
    private String pjlcdm;//评价轮次代码
    private String pjlcmc;//评价轮次名称
    private String kssj;//开始时间
    private String jssj;//结束时间
    /**
     * setKcSet stores the caller's list reference as is, so later changes to that list show
     * through getKcSet.
     */
    private List<JxpjYjs> kcSet;

    public String getJssj() {
        return jssj;
    }

    public List<JxpjYjs> getKcSet() {
        return kcSet;
    }

    public String getKssj() {
        return kssj;
    }

    public String getPjlcdm() {
        return pjlcdm;
    }

    public String getPjlcmc() {
        return pjlcmc;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKcSet(List<JxpjYjs> kcSet) {
        this.kcSet = kcSet;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setPjlcdm(String pjlcdm) {
        this.pjlcdm = pjlcdm;
    }

    public void setPjlcmc(String pjlcmc) {
        this.pjlcmc = pjlcmc;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }
}
