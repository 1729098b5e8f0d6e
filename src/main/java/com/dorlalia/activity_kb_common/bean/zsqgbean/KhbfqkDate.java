/*
 * Holds five strings and a list of Xgcp items, built either empty, with all fields null, or
 * through a six-argument constructor. Every field can be replaced by its setter, and toString
 * gives a debug string of all six.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class KhbfqkDate {

    private String bfsj;
    private String bfr;
    private String sfr;
    private String gtqk;
    private String xcbfrq;
    /**
     * This list holds Xgcp items, a different element type from the XgcpBean lists in GjRwBean and
     * GjjhBean, and the constructor and setter keep the reference without copying it.
     */
    private List<Xgcp> xgcp;

    public KhbfqkDate() {
    }

    public KhbfqkDate(String bfsj, String bfr, String sfr, String gtqk, String xcbfrq, List<Xgcp> xgcp) {
        this.bfsj = bfsj;
        this.bfr = bfr;
        this.sfr = sfr;
        this.gtqk = gtqk;
        this.xcbfrq = xcbfrq;
        this.xgcp = xgcp;
    }

    public String getBfr() {
        return bfr;
    }

    public String getBfsj() {
        return bfsj;
    }

    public String getGtqk() {
        return gtqk;
    }

    public String getSfr() {
        return sfr;
    }

    public String getXcbfrq() {
        return xcbfrq;
    }

    public List<Xgcp> getXgcp() {
        return xgcp;
    }

    public void setBfr(String bfr) {
        this.bfr = bfr;
    }

    public void setBfsj(String bfsj) {
        this.bfsj = bfsj;
    }

    public void setGtqk(String gtqk) {
        this.gtqk = gtqk;
    }

    public void setSfr(String sfr) {
        this.sfr = sfr;
    }

    public void setXcbfrq(String xcbfrq) {
        this.xcbfrq = xcbfrq;
    }

    public void setXgcp(List<Xgcp> xgcp) {
        this.xgcp = xgcp;
    }

    @Override
    public String toString() {
        return "KhbfqkDate{" +
                "bfsj='" + bfsj + '\'' +
                ", bfr='" + bfr + '\'' +
                ", sfr='" + sfr + '\'' +
                ", gtqk='" + gtqk + '\'' +
                ", xcbfrq='" + xcbfrq + '\'' +
                ", xgcp=" + xgcp +
                '}';
    }
}
