/*
 * Record held in ReturnSyJfxxList's resultSet, made of six strings and a sfinfo list of SfinfoDTO
 * entries, so one response nests envelope, records and SfinfoDTO rows.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

import java.util.List;

public class SyJfxxSet {
    private String xn;
    private String xnxqstr;
    private String sfzt;
    private String yjje;
    private String xq;
    private String zkzt;
    /**
     * getSfinfo returns null until setSfinfo runs, and after that the very list passed in, not a
     * copy.
     */
    private List<SfinfoDTO> sfinfo;

    public List<SfinfoDTO> getSfinfo() {
        return sfinfo;
    }

    public String getSfzt() {
        return sfzt;
    }

    public String getXn() {
        return xn;
    }

    public String getXnxqstr() {
        return xnxqstr;
    }

    public String getXq() {
        return xq;
    }

    public String getYjje() {
        return yjje;
    }

    public String getZkzt() {
        return zkzt;
    }

    public void setSfinfo(List<SfinfoDTO> sfinfo) {
        this.sfinfo = sfinfo;
    }

    public void setSfzt(String sfzt) {
        this.sfzt = sfzt;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXnxqstr(String xnxqstr) {
        this.xnxqstr = xnxqstr;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setYjje(String yjje) {
        this.yjje = yjje;
    }

    public void setZkzt(String zkzt) {
        this.zkzt = zkzt;
    }

}
