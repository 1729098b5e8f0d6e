/*
 * Plain holder for three string fields, all filled by the only constructor. Each getter and setter
 * reads or replaces its field unchanged, with no checks, so null or empty values pass straight
 * through.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

public class WjdcPjztBean {
    private String pjztdm;
    private String pjztmc;
    private String pjztcprs;

    public WjdcPjztBean(String pjztdm, String pjztmc, String pjztcprs) {
        this.pjztdm = pjztdm;
        this.pjztmc = pjztmc;
        this.pjztcprs = pjztcprs;
    }

    public String getPjztcprs() {
        return pjztcprs;
    }

    public String getPjztdm() {
        return pjztdm;
    }

    public String getPjztmc() {
        return pjztmc;
    }

    public void setPjztcprs(String pjztcprs) {
        this.pjztcprs = pjztcprs;
    }

    public void setPjztdm(String pjztdm) {
        this.pjztdm = pjztdm;
    }

    public void setPjztmc(String pjztmc) {
        this.pjztmc = pjztmc;
    }
}
