/*
 * Carries two string values, kcmc and xf, through plain accessors; both start null and are stored
 * without any checks.
 */
package com.dorlalia.activity_kb_common.bean.xqjs.bean;

public class HxxdkcBean {
    private String kcmc;
    private String xf;

    public String getKcmc() {
        return kcmc;
    }

    public String getXf() {
        return xf;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }
}
