/*
 * Names one evaluation process by code and display name together with its type code; WspjlclxBean
 * keeps a list of these for each term.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

/**
 * 评教流程选择
 */
public class PjlcBean {

    private String pjlcdm;// 评教流程,
    private String pjlcmc;// 评教流程名称,
    private String pjlxdm;// 评教类型代码

    public String getPjlcdm() {
        return pjlcdm;
    }

    public String getPjlcmc() {
        return pjlcmc;
    }

    public String getPjlxdm() {
        return pjlxdm;
    }

    public void setPjlcdm(String pjlcdm) {
        this.pjlcdm = pjlcdm;
    }

    public void setPjlcmc(String pjlcmc) {
        this.pjlcmc = pjlcmc;
    }

    public void setPjlxdm(String pjlxdm) {
        this.pjlxdm = pjlxdm;
    }
}
