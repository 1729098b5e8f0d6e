/*
 * Flat record of seven Strings combining tsjykfzdm and tsjykfzmc of Tsjykxx.ResultsetBean with the
 * four fields of its KcsetBean, plus a totle value, so one instance can carry one KcsetBean entry
 * together with its parent's values.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

public class TsjykcxItemBean {
    private String totle;
    private String tsjykfzdm;
    private String tsjykfzmc;

    private String kcdm;
    private String kcmc;
    private String xf;
    private String sfhxkc;

    /**
     * Parameter order is totle, tsjykfzdm, tsjykfzmc, kcdm, kcmc, xf, sfhxkc, with xf before
     * sfhxkc unlike Tsjykxx.ResultsetBean.KcsetBean; being all Strings, swapped arguments compile
     * silently.
     */
    public TsjykcxItemBean(String totle, String tsjykfzdm, String tsjykfzmc,
                           String kcdm, String kcmc, String xf, String sfhxkc) {
        this.totle = totle;
        this.tsjykfzdm = tsjykfzdm;
        this.tsjykfzmc = tsjykfzmc;
        this.kcdm = kcdm;
        this.kcmc = kcmc;
        this.xf = xf;
        this.sfhxkc = sfhxkc;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getSfhxkc() {
        return sfhxkc;
    }

    public String getTotle() {
        return totle;
    }

    public String getTsjykfzdm() {
        return tsjykfzdm;
    }

    public String getTsjykfzmc() {
        return tsjykfzmc;
    }

    public String getXf() {
        return xf;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setSfhxkc(String sfhxkc) {
        this.sfhxkc = sfhxkc;
    }

    public void setTotle(String totle) {
        this.totle = totle;
    }

    public void setTsjykfzdm(String tsjykfzdm) {
        this.tsjykfzdm = tsjykfzdm;
    }

    public void setTsjykfzmc(String tsjykfzmc) {
        this.tsjykfzmc = tsjykfzmc;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }
}
