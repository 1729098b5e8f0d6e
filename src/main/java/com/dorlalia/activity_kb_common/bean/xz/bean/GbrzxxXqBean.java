/*
 * Holds eight String fields for a single record, with no list, no constructor other than the
 * default, and no validation, so every field reads as null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

public class GbrzxxXqBean {


    /**
     * Field order differs from accessor order, which has no effect. All values are stored exactly
     * as passed, including empty strings and null.
     */
    private String xb;
    private String ssh;
    private String ssdh;
    private String bz;
    private String yhzh;
    private String xm;
    private String grdh;
    private String zwmc;

    public String getBz() {
        return bz;
    }

    public String getGrdh() {
        return grdh;
    }

    public String getSsdh() {
        return ssdh;
    }

    public String getSsh() {
        return ssh;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getYhzh() {
        return yhzh;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setGrdh(String grdh) {
        this.grdh = grdh;
    }

    public void setSsdh(String ssdh) {
        this.ssdh = ssdh;
    }

    public void setSsh(String ssh) {
        this.ssh = ssh;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }
}
