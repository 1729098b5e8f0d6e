/*
 * Holds one first-level indicator as four strings (code, name, maximum score and score obtained),
 * set together by the constructor and read or replaced one at a time; PjztBean keeps a list of
 * these.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

public class PjzbBean {
    //一级指标代码
    private String yjzbdm;
    //一级指标名称
    private String yjzbmc;
    //指标总分
    private String yjzbzf;
    //一级指标得分
    private String yjzbdf;

    /**
     * Parameter order is maximum then score (yjzbzf before yjzbdf), the opposite of the last two
     * arguments of EjzbReqBean.
     */
    public PjzbBean(String yjzbdm, String yjzbmc, String yjzbzf, String yjzbdf) {
        this.yjzbdm = yjzbdm;
        this.yjzbmc = yjzbmc;
        this.yjzbzf = yjzbzf;
        this.yjzbdf = yjzbdf;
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
