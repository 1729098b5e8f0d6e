/*
 * Flat record of seven Strings whose names match hdzxf of QdcjBean.ResultsetBean, xnxq of
 * XnxqsetBean and the five KcsetBean fields, so one instance can carry a single leaf together with
 * its enclosing values.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

public class QdcjListBean{

    private String hdzxf;
    private String xnxq;
    private String kcdm;
    private String kcmc;
    private String xs;
    private String xf;
    private String cj;

    /**
     * All seven parameters are Strings, so passing them out of order still compiles; the order is
     * hdzxf, xnxq, kcdm, kcmc, xs, xf, cj, unlike KcsetBean's field order cj, kcdm, kcmc, xf, xs.
     */
    public QdcjListBean(String hdzxf, String xnxq, String kcdm, String kcmc, String xs, String xf, String cj) {
        this.hdzxf = hdzxf;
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

    public String getHdzxf() {
        return hdzxf;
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

    public void setHdzxf(String hdzxf) {
        this.hdzxf = hdzxf;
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
