/*
 * Carries ten strings, set at once by the constructor: kcdm and kcmc, an evaluation status with
 * its total score and head count, and one first-level indicator with its score and maximum, per
 * the field comments. Each value can be read or replaced afterwards, and nothing is derived or
 * validated.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

public class EjzbReqBean {
    private String kcdm;
    private String kcmc;
    private String pjztdm;//评价状态代码
    private String pjztmc;//评价状态名称
    /**
     * Scores and counts here are text, so pjztfs, pjztrs and the indicator scores must be parsed
     * before any arithmetic or numeric comparison.
     */
    private String pjztfs;//评价总成绩
    private String pjztrs;//评价总人数
    private String yjzbdm;//一级指标代码
    private String yjzbmc;//一级指标名称
    private String yjzbdf;//一级指标得分
    private String yjzbzf;//一级指标总分

    /**
     * All ten parameters are Strings, so swapped arguments still compile; the last two are score
     * then maximum (yjzbdf, yjzbzf), which is the reverse of PjzbBean's constructor.
     */
    public EjzbReqBean(String kcdm, String kcmc, String pjztdm, String pjztmc, String pjztfs, String pjztrs, String yjzbdm, String yjzbmc, String yjzbdf, String yjzbzf) {
        this.kcdm = kcdm;
        this.kcmc = kcmc;
        this.pjztdm = pjztdm;
        this.pjztmc = pjztmc;
        this.pjztfs = pjztfs;
        this.pjztrs = pjztrs;
        this.yjzbdm = yjzbdm;
        this.yjzbmc = yjzbmc;
        this.yjzbdf = yjzbdf;
        this.yjzbzf = yjzbzf;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getPjztdm() {
        return pjztdm;
    }

    public String getPjztfs() {
        return pjztfs;
    }

    public String getPjztmc() {
        return pjztmc;
    }

    public String getPjztrs() {
        return pjztrs;
    }

    public String getYjzbdf() {
        return yjzbdf;
    }

    public String getYjzbdm() {
        return yjzbdm;
    }

    public String getYjzbmc() {
        return yjzbmc;
    }

    public String getYjzbzf() {
        return yjzbzf;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setPjztdm(String pjztdm) {
        this.pjztdm = pjztdm;
    }

    public void setPjztfs(String pjztfs) {
        this.pjztfs = pjztfs;
    }

    public void setPjztmc(String pjztmc) {
        this.pjztmc = pjztmc;
    }

    public void setPjztrs(String pjztrs) {
        this.pjztrs = pjztrs;
    }

    public void setYjzbdf(String yjzbdf) {
        this.yjzbdf = yjzbdf;
    }

    public void setYjzbdm(String yjzbdm) {
        this.yjzbdm = yjzbdm;
    }

    public void setYjzbmc(String yjzbmc) {
        this.yjzbmc = yjzbmc;
    }

    public void setYjzbzf(String yjzbzf) {
        this.yjzbzf = yjzbzf;
    }
}
