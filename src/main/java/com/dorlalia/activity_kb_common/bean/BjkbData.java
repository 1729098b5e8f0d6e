package com.dorlalia.activity_kb_common.bean;

/**
 * Holds class-level string fields whose three constructors each fill a different subset; any field
 * a constructor does not take stays null until its setter runs.
 */
public class BjkbData {
    private String bjdm;
    private String bjmc;
    private String rl;
    private String jslxdm;
    private String jslxmc;
    private String fdyxm;
    private String fdygh;
    private String fdydh;

    /**
     * Sets only bjdm and bjmc; all six other fields stay null.
     */
    public BjkbData(String bjdm, String bjmc) {
        this.bjdm = bjdm;
        this.bjmc = bjmc;
    }

    /**
     * Fills jslxdm, jslxmc and rl; the fdy fields stay null.
     */
    public BjkbData(String bjdm, String bjmc, String jslxdm, String jslxmc, String rl) {
        this.bjdm = bjdm;
        this.bjmc = bjmc;
        this.jslxdm = jslxdm;
        this.jslxmc = jslxmc;
        this.rl = rl;
    }

    /**
     * Fills the three fdy fields and rl but leaves jslxdm and jslxmc null, so no constructor fills
     * both groups. The parameter order fdydh, fdyxm, fdygh differs from the field order, so
     * arguments must follow this signature.
     */
    public BjkbData(String bjdm, String bjmc, String fdydh, String fdyxm, String fdygh, String rl) {
        this.bjdm = bjdm;
        this.bjmc = bjmc;
        this.rl = rl;
        this.fdydh = fdydh;
        this.fdyxm = fdyxm;
        this.fdygh = fdygh;
    }

    public String getBjdm() {
        return bjdm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getFdydh() {
        return fdydh;
    }

    public String getFdygh() {
        return fdygh;
    }

    public String getFdyxm() {
        return fdyxm;
    }

    public String getJslxdm() {
        return jslxdm;
    }

    public String getJslxmc() {
        return jslxmc;
    }

    public String getRl() {
        return rl;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setFdydh(String fdydh) {
        this.fdydh = fdydh;
    }

    public void setFdygh(String fdygh) {
        this.fdygh = fdygh;
    }

    public void setFdyxm(String fdyxm) {
        this.fdyxm = fdyxm;
    }

    public void setJslxdm(String jslxdm) {
        this.jslxdm = jslxdm;
    }

    public void setJslxmc(String jslxmc) {
        this.jslxmc = jslxmc;
    }

    public void setRl(String rl) {
        this.rl = rl;
    }
}
