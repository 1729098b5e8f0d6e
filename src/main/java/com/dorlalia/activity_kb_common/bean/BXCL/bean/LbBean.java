/*
 * Plain pair of lbdm and lbmc strings with a getter and setter each; both start null under the
 * implicit constructor.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

public class LbBean {

    private String lbdm;
    private String lbmc;

    public String getLbdm() {
        return lbdm;
    }

    public String getLbmc() {
        return lbmc;
    }

    public void setLbdm(String lbdm) {
        this.lbdm = lbdm;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }
}
