/*
 * Holds two string fields and a list of WjdcPjztBean entries, all set by the one constructor and
 * replaceable through setters. The list is stored and returned as the same object, so a caller's
 * later edits to it show here, and null passes through.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class WjdcJgBean {
    private String kcdm;
    private String kcmc;
    private List<WjdcPjztBean> pjztSet;

    public WjdcJgBean(String kcdm, String kcmc, List<WjdcPjztBean> pjztSet) {
        this.kcdm = kcdm;
        this.kcmc = kcmc;
        this.pjztSet = pjztSet;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public List<WjdcPjztBean> getPjztSet() {
        return pjztSet;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setPjztSet(List<WjdcPjztBean> pjztSet) {
        this.pjztSet = pjztSet;
    }
}
