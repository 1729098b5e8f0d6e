/*
 * Holds two string values, kcdm and kcmc, through plain accessors; both start null and setters
 * store whatever is passed, including null.
 */
package com.dorlalia.activity_kb_common.bean.xscj.bean;

public class KclbListBean {
    private String kcdm;
    private String kcmc;

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }
}
