/*
 * Carries one course row to evaluate: teacher and course codes and names, category and type, two
 * flag strings and a pjlc value. All nine fields are strings with no defaults, so each reads null
 * until its setter runs, and flag values are kept as given without conversion to boolean.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

/**
 * 课程信息实体类
 */
public class PjkcBean {

    private String jsdm;// 教师代码，
    private String jsxm;// 		教师姓名，
    private String kcdm;// 		课程代码，
    private String kclb;// 		课程类别，
    private String kclx;// 		课程类型，
    private String kcmc;// 		课程名称,
    private String pj_flag;// 		评教标志,
    /**
     * pjlc here is a single string, unlike WspjlclxBean, where the field of that name is a list of
     * PjlcBean.
     */
    private String pjlc;// 		评价流程,
    private String zj_flag;// 		自教标志

    public String getJsdm() {
        return jsdm;
    }

    public String getJsxm() {
        return jsxm;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKclb() {
        return kclb;
    }

    public String getKclx() {
        return kclx;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getPj_flag() {
        return pj_flag;
    }

    public String getPjlc() {
        return pjlc;
    }

    public String getZj_flag() {
        return zj_flag;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKclb(String kclb) {
        this.kclb = kclb;
    }

    public void setKclx(String kclx) {
        this.kclx = kclx;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setPj_flag(String pj_flag) {
        this.pj_flag = pj_flag;
    }

    public void setPjlc(String pjlc) {
        this.pjlc = pjlc;
    }

    public void setZj_flag(String zj_flag) {
        this.zj_flag = zj_flag;
    }
}
