/*
 * Holds seven String fields of one record with plain get and set pairs, no constructor beyond the
 * default and no validation.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

public class XsdyxxXqBean {


    /**
     * Each field reads as null until set, and the setters store whatever text they get, so empty
     * and malformed values pass through unchanged.
     */
    private String xb;
    private String bz;
    private String yhzh;
    private String zzrq;
    private String sfaqzz;
    private String xm;
    private String rdrq;

    public String getBz() {
        return bz;
    }

    public String getRdrq() {
        return rdrq;
    }

    public String getSfaqzz() {
        return sfaqzz;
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

    public String getZzrq() {
        return zzrq;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setRdrq(String rdrq) {
        this.rdrq = rdrq;
    }

    public void setSfaqzz(String sfaqzz) {
        this.sfaqzz = sfaqzz;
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

    public void setZzrq(String zzrq) {
        this.zzrq = zzrq;
    }
}
