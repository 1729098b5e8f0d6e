/*
 * Holds xxdm, xxmc, bfcs, zjbfrq and jhbfrq as strings together with a list of YgcpBean items.
 * Only the six-argument constructor exists, so every instance starts with all fields given at
 * creation, and setters can replace them later.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class BfjhSchool {
    private String xxdm;
    private String xxmc;
    private String bfcs;
    private String zjbfrq;
    private String jhbfrq;

    private List<YgcpBean> ygcp;

    /**
     * Stores the list reference passed in rather than a copy, so the caller's later changes to
     * ygcp show through getYgcp.
     */
    public BfjhSchool(String xxdm, String xxmc, String bfcs, String zjbfrq, String jhbfrq, List<YgcpBean> ygcp) {
        this.xxdm = xxdm;
        this.xxmc = xxmc;
        this.bfcs = bfcs;
        this.zjbfrq = zjbfrq;
        this.jhbfrq = jhbfrq;
        this.ygcp = ygcp;
    }

    public String getBfcs() {
        return bfcs;
    }

    public String getJhbfrq() {
        return jhbfrq;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public List<YgcpBean> getYgcp() {
        return ygcp;
    }

    public String getZjbfrq() {
        return zjbfrq;
    }

    public void setBfcs(String bfcs) {
        this.bfcs = bfcs;
    }

    public void setJhbfrq(String jhbfrq) {
        this.jhbfrq = jhbfrq;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public void setYgcp(List<YgcpBean> ygcp) {
        this.ygcp = ygcp;
    }

    public void setZjbfrq(String zjbfrq) {
        this.zjbfrq = zjbfrq;
    }
}
