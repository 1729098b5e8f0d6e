/*
 * A flat record of one xnxq value plus the five course fields of
 * BxqkcBean.ResultsetBean.KcsetBean, filled through the constructor and changeable through
 * setters.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

public class BxqkcListBean
{
    private String xnxq;
    private String kcdm;
    private String kcmc;
    private String xs;
    private String xf;
    private String cj;

    /**
     * Parameter order is xnxq, kcdm, kcmc, xs, xf, cj, with xs before xf, which is the reverse of
     * KcsetBean's field order. All six are Strings, so a swap compiles and only shows up as wrong
     * values.
     */
    public BxqkcListBean(String xnxq, String kcdm, String kcmc, String xs, String xf, String cj) {
        this.xnxq = xnxq;
        this.kcdm = kcdm;
        this.kcmc = kcmc;
        this.xs = xs;
        this.xf = xf;
        this.cj = cj;
    }

    public String getCj() {
        return cj;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getXf() {
        return xf;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXs() {
        return xs;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }
}
