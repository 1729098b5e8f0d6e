package com.dorlalia.activity_kb_common.bean;

/**
 * Holds five string fields, dm, wt, lbmc, lbdm and lx, with a getter and setter for each.
 */
public class BfzkBean {

    private String dm;
    private String wt;
    private String lbmc;
    private String lbdm;
    private String lx;

    /**
     * Arguments are taken in the order dm, wt, lbmc, lbdm, lx; because all are Strings, swapped
     * arguments compile silently.
     */
    public BfzkBean(String dm, String wt, String lbmc, String lbdm, String lx) {
        this.dm = dm;
        this.wt = wt;
        this.lbmc = lbmc;
        this.lbdm = lbdm;
        this.lx = lx;

    }

    public String getDm() {
        return dm;
    }

    public String getLbdm() {
        return lbdm;
    }

    public String getLbmc() {
        return lbmc;
    }

    public String getLx() {
        return lx;
    }

    public String getWt() {
        return wt;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setLbdm(String lbdm) {
        this.lbdm = lbdm;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }
}
