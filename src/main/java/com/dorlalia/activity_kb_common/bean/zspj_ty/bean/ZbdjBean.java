/*
 * Defines one grade option of an EjzbTjBean: a scoring code, a grade and a display name, all kept
 * as plain strings.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

public class ZbdjBean {

    private String dm;//打分代码
    private String grade;//等级
    private String mc;//名称

    public String getDm() {
        return dm;
    }

    public String getGrade() {
        return grade;
    }

    public String getMc() {
        return mc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
