/*
 * Holds one second-level evaluation line as plain text: a name, a score and a note, each stored
 * and returned exactly as set and null until set.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

public class EjzbBean {
    private String mc;// 评教名称
    private String pjdf;// 评教得分
    private String sm;// 说明

    public String getMc() {
        return mc;
    }

    public String getPjdf() {
        return pjdf;
    }

    public String getSm() {
        return sm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setPjdf(String pjdf) {
        this.pjdf = pjdf;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }
}
