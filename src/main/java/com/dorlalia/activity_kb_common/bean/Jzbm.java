/*
 * Mutable record of seven Strings in which gwid alone starts as an empty string and the others
 * start as null; the six-argument constructor fills every field except gwid, and toString prints
 * those same six.
 */
package com.dorlalia.activity_kb_common.bean;

public class Jzbm {
    /**
     * Neither constructor touches this, so getGwid returns an empty string rather than null until
     * setGwid is given another value.
     */
    private String gwid="";
    private String xn1;
    private String xh;
    private String xm;
    private String qzsj;
    private String bz;
    private String cz;

    public Jzbm() {
    }

    /**
     * Argument order is xn1, xh, xm, qzsj, bz, cz; all are String, so a mix-up compiles without
     * warning.
     */
    public Jzbm(String xn1, String xh, String xm, String qzsj, String bz, String cz) {
        this.xn1 = xn1;
        this.xh = xh;
        this.xm = xm;
        this.qzsj = qzsj;
        this.bz = bz;
        this.cz = cz;
    }

    public String getBz() {
        return bz;
    }

    public String getCz() {
        return cz;
    }

    public String getGwid() {
        return gwid;
    }

    public String getQzsj() {
        return qzsj;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXn1() {
        return xn1;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCz(String cz) {
        this.cz = cz;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public void setQzsj(String qzsj) {
        this.qzsj = qzsj;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXn1(String xn1) {
        this.xn1 = xn1;
    }

    @Override
    public String toString() {
        // gwid is omitted, so two objects that differ only in gwid print identically.
        return "Jzbm{" +
                "xn1='" + xn1 + '\'' +
                ", xh='" + xh + '\'' +
                ", xm='" + xm + '\'' +
                ", qzsj='" + qzsj + '\'' +
                ", bz='" + bz + '\'' +
                ", cz='" + cz + '\'' +
                '}';
    }
}
