/*
 * Holds one record of nine strings (bfjhdm, xxdm, xxmc, bfmd, cyr, bz, bfcs, zjbfrq, jhbfrq) and
 * two lists, of Ygcp and Xgcp items. It can be filled all at once through the eleven-argument
 * constructor or field by field through setters after the empty constructor, and toString prints
 * every field.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class DjbfxxDate {
    private String bfjhdm;
    private String xxdm;
    private String xxmc;
    private String bfmd;
    private String cyr;
    private String bz;
    private String bfcs;
    private String zjbfrq;
    private String jhbfrq;
    private List<Ygcp> ygcp;
    private List<Xgcp> xgcp;

    /**
     * Leaves every field null, so both lists must be set before their getters are iterated.
     */
    public DjbfxxDate() {
    }

    /**
     * Arguments follow the field order; swapping two adjacent string arguments compiles without
     * error because they share the type String, so call sites must match the order exactly.
     */
    public DjbfxxDate(String bfjhdm, String xxdm, String xxmc, String bfmd, String cyr, String bz, String bfcs, String zjbfrq, String jhbfrq, List<Ygcp> ygcp, List<Xgcp> xgcp) {
        this.bfjhdm = bfjhdm;
        this.xxdm = xxdm;
        this.xxmc = xxmc;
        this.bfmd = bfmd;
        this.cyr = cyr;
        this.bz = bz;
        this.bfcs = bfcs;
        this.zjbfrq = zjbfrq;
        this.jhbfrq = jhbfrq;
        // Both lists are stored by reference; edits the caller makes to them afterwards are seen
        // here.
        this.ygcp = ygcp;
        this.xgcp = xgcp;
    }

    public String getBfcs() {
        return bfcs;
    }

    public String getBfjhdm() {
        return bfjhdm;
    }

    public String getBfmd() {
        return bfmd;
    }

    public String getBz() {
        return bz;
    }

    public String getCyr() {
        return cyr;
    }

    public String getJhbfrq() {
        return jhbfrq;
    }

    public List<Xgcp> getXgcp() {
        return xgcp;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public List<Ygcp> getYgcp() {
        return ygcp;
    }

    public String getZjbfrq() {
        return zjbfrq;
    }

    public void setBfcs(String bfcs) {
        this.bfcs = bfcs;
    }

    public void setBfjhdm(String bfjhdm) {
        this.bfjhdm = bfjhdm;
    }

    public void setBfmd(String bfmd) {
        this.bfmd = bfmd;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCyr(String cyr) {
        this.cyr = cyr;
    }

    public void setJhbfrq(String jhbfrq) {
        this.jhbfrq = jhbfrq;
    }

    public void setXgcp(List<Xgcp> xgcp) {
        this.xgcp = xgcp;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public void setYgcp(List<Ygcp> ygcp) {
        this.ygcp = ygcp;
    }

    public void setZjbfrq(String zjbfrq) {
        this.zjbfrq = zjbfrq;
    }

    /**
     * Prints strings inside single quotes and the two lists through their own toString, so each
     * element's text depends on how Ygcp and Xgcp format themselves; a null list prints as null.
     */
    @Override
    public String toString() {
        return "DjbfxxDate{" +
                "bfjhdm='" + bfjhdm + '\'' +
                ", xxdm='" + xxdm + '\'' +
                ", xxmc='" + xxmc + '\'' +
                ", bfmd='" + bfmd + '\'' +
                ", cyr='" + cyr + '\'' +
                ", bz='" + bz + '\'' +
                ", bfcs='" + bfcs + '\'' +
                ", zjbfrq='" + zjbfrq + '\'' +
                ", jhbfrq='" + jhbfrq + '\'' +
                ", ygcp=" + ygcp +
                ", xgcp=" + xgcp +
                '}';
    }
}
