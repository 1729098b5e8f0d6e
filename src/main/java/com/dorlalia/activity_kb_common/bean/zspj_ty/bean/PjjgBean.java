/*
 * Holds one evaluation result for a teacher and course: name fields, two ranks, a total and a list
 * of PjnrBean content groups. Ranks and total are strings, so any ordering or arithmetic on them
 * needs parsing by the caller.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

/**
 * 评教结果
 */
public class PjjgBean {

    private String jsxm;//教师姓名
    private String kcmc;//课程名称
    /**
     * Each entry groups EjzbBean lines under one first-level indicator name.
     */
    private List<PjnrBean> pjnr;//评教内容
    private String qxpm;//区县排名
    private String yxpm;//院系排名
    private String zf;//总分

    public String getJsxm() {
        return jsxm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public List<PjnrBean> getPjnr() {
        return pjnr;
    }

    public String getQxpm() {
        return qxpm;
    }

    public String getYxpm() {
        return yxpm;
    }

    public String getZf() {
        return zf;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setPjnr(List<PjnrBean> pjnr) {
        this.pjnr = pjnr;
    }

    public void setQxpm(String qxpm) {
        this.qxpm = qxpm;
    }

    public void setYxpm(String yxpm) {
        this.yxpm = yxpm;
    }

    public void setZf(String zf) {
        this.zf = zf;
    }

}
