/*
 * Carries five strings for one row, all set at once by the only constructor and changeable
 * afterwards through setters. No value is checked or parsed.
 */
package com.dorlalia.activity_kb_common.bean;

public class XnbdBjBean {
    private String bbdrs;
    private String bjdm ;
    private String bjmc ;
    private String wbdrs;
    private String ybdrs;

    /**
     * The parameter order (bjdm, bjmc, wbdrs, ybdrs, bbdrs) differs from the field order, and
     * bbdrs comes last. Because every argument is a String, swapping two of them still compiles
     * and simply stores the values under the wrong fields.
     */
    public XnbdBjBean(String bjdm, String bjmc, String wbdrs,
                      String ybdrs, String bbdrs) {
        super();
        this.bjdm = bjdm;
        this.bjmc = bjmc;
        this.wbdrs = wbdrs;
        this.ybdrs = ybdrs;
        this.bbdrs = bbdrs;
    }

    public String getBbdrs() {
        return bbdrs;
    }

    public String getBjdm() {
        return bjdm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getWbdrs() {
        return wbdrs;
    }

    public String getYbdrs() {
        return ybdrs;
    }

    public void setBbdrs(String bbdrs) {
        this.bbdrs = bbdrs;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setWbdrs(String wbdrs) {
        this.wbdrs = wbdrs;
    }

    public void setYbdrs(String ybdrs) {
        this.ybdrs = ybdrs;
    }

}
