/*
 * Holds one record of eight strings (code, xxdm, xxmc, sxlb, sxms, zxsj, xdsj, czzt) and a list of
 * Xgcp items, filled through the nine-argument constructor or through setters after the empty one.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class DjgjqkDate {
    private String code;
    private String xxdm;
    private String xxmc;
    private String sxlb;
    private String sxms;
    private String zxsj;
    private String xdsj;
    private String czzt;
    private List<Xgcp> xgcp;

    /**
     * All fields stay null until set, including the xgcp list.
     */
    public DjgjqkDate() {
    }

    /**
     * Takes zxsj before xdsj, matching the field order; as all leading parameters are strings,
     * arguments given out of order still compile.
     */
    public DjgjqkDate(String code, String xxdm, String xxmc, String sxlb, String sxms, String zxsj, String xdsj, String czzt, List<Xgcp> xgcp) {
        this.code = code;
        this.xxdm = xxdm;
        this.xxmc = xxmc;
        this.sxlb = sxlb;
        this.sxms = sxms;
        this.zxsj = zxsj;
        this.xdsj = xdsj;
        this.czzt = czzt;
        this.xgcp = xgcp;
    }

    public String getCode() {
        return code;
    }

    public String getCzzt() {
        return czzt;
    }

    public String getSxlb() {
        return sxlb;
    }

    public String getSxms() {
        return sxms;
    }

    public String getXdsj() {
        return xdsj;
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

    public String getZxsj() {
        return zxsj;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCzzt(String czzt) {
        this.czzt = czzt;
    }

    public void setSxlb(String sxlb) {
        this.sxlb = sxlb;
    }

    public void setSxms(String sxms) {
        this.sxms = sxms;
    }

    public void setXdsj(String xdsj) {
        this.xdsj = xdsj;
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

    public void setZxsj(String zxsj) {
        this.zxsj = zxsj;
    }

    /**
     * Prints xdsj before zxsj, the reverse of the field and constructor order, so read the labels
     * rather than the positions when comparing output; the list prints through the toString of its
     * elements.
     */
    @Override
    public String toString() {
        return "DjgjqkDate{" +
                "code='" + code + '\'' +
                ", xxdm='" + xxdm + '\'' +
                ", xxmc='" + xxmc + '\'' +
                ", sxlb='" + sxlb + '\'' +
                ", sxms='" + sxms + '\'' +
                ", xdsj='" + xdsj + '\'' +
                ", zxsj='" + zxsj + '\'' +
                ", czzt='" + czzt + '\'' +
                ", xgcp=" + xgcp +
                '}';
    }
}
