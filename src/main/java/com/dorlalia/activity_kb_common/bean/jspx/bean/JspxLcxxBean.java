/*
 * Holds three Strings with plain accessors; its pjlcdm and pjlcmc names also appear on
 * JspxWpjBean, though no code here connects the two.
 */
package com.dorlalia.activity_kb_common.bean.jspx.bean;

public class JspxLcxxBean {
    private String pjlcdm;
    private String pjlcjc;
    private String pjlcmc;

    public String getPjlcdm() {
        return pjlcdm;
    }

    public void setPjlcdm(String pjlcdm) {
        this.pjlcdm = pjlcdm;
    }

    public String getPjlcjc() {
        return pjlcjc;
    }

    public void setPjlcjc(String pjlcjc) {
        this.pjlcjc = pjlcjc;
    }

    public String getPjlcmc() {
        return pjlcmc;
    }

    public void setPjlcmc(String pjlcmc) {
        this.pjlcmc = pjlcmc;
    }
}
